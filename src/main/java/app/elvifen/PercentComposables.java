/*
 * Holds two ComposableLambdas built once at class initialisation: the first wraps mode 0 content,
 * which draws a centred 100% label, and the second wraps mode 1, which draws nothing.
 */
package app.elvifen;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PercentComposables {
    public static final ComposableLambda firstComposable;
    public static final ComposableLambda secondComposable;

    static {
        PercentLabelContent percentLabelContent = PercentLabelContent.percentLabelContent;
        firstComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(397564171, false, percentLabelContent);
        PercentLabelContent percentLabelContent2 = PercentLabelContent.secondContent;
        secondComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(549698337, false, percentLabelContent2);
    }
}
