package app.elvifen;

import persistent.ComposableLambda;

/**
 * Shared wrapper for mode 3, built once at class load.
 */
public abstract class FourthComposables {
    public static final ComposableLambda composable;

    static {
        PercentLabelContent percentLabelContent = PercentLabelContent.fourthContent;
        composable = new ComposableLambda(-494071047, percentLabelContent, false);
    }
}
