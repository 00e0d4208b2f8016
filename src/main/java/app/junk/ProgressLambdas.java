package app.junk;

import N.ComposableLambda;

public abstract class ProgressLambdas {
    public static final ComposableLambda cleanLambda;
    public static final ComposableLambda doneLambda;

    static {
        // Built once on class load. Index 2 draws nothing, and index 3 draws a column.
        JunkComposables junkComposables = JunkComposables.thirdLambda;
        cleanLambda = new ComposableLambda(972258474, junkComposables, false);
        JunkComposables junkComposables2 = JunkComposables.fourthLambda;
        doneLambda = new ComposableLambda(1808663380, junkComposables2, false);
    }
}
