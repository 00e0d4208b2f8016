package app.elvifen;

import persistent.ComposableLambda;

/**
 * Shared wrapper for mode 2, built once at class load.
 */
public abstract class ThirdComposables {
    public static final ComposableLambda composable;

    static {
        PercentLabelContent percentLabelContent = PercentLabelContent.thirdContent;
        composable = new ComposableLambda(16501826, percentLabelContent, false);
    }
}
