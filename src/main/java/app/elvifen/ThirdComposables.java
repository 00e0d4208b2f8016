package app.elvifen;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Shared wrapper for mode 2, built once at class load.
 */
public abstract class ThirdComposables {
    public static final ComposableLambda composable;

    static {
        PercentLabelContent percentLabelContent = PercentLabelContent.thirdContent;
        composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(16501826, false, percentLabelContent);
    }
}
