/*
 * Holds one ComposableLambda, created once at class initialisation, wrapping
 * PercentLabelContent.fourthContent as an untracked lambda.
 */
package app.elvifen;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class FourthComposables {
    public static final ComposableLambda composable;

    static {
        PercentLabelContent percentLabelContent = PercentLabelContent.fourthContent;
        composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-494071047, false, percentLabelContent);
    }
}
