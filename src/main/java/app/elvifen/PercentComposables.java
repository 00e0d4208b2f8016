package app.elvifen;

import persistent.ComposableLambda;

/**
 * Built once during static initialization; each wraps one PercentLabelContent mode under its own
 * fixed key.
 */
public abstract class PercentComposables {
    public static final ComposableLambda firstComposable;
    public static final ComposableLambda secondComposable;

    static {
        PercentLabelContent percentLabelContent = PercentLabelContent.percentLabelContent;
        firstComposable = new ComposableLambda(397564171, percentLabelContent, false);
        PercentLabelContent percentLabelContent2 = PercentLabelContent.secondContent;
        secondComposable = new ComposableLambda(549698337, percentLabelContent2, false);
    }
}
