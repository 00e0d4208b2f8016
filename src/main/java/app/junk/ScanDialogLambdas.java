package app.junk;

import N.ComposableLambda;

public abstract class ScanDialogLambdas {
    public static final ComposableLambda normalLambda;
    public static final ComposableLambda warningLambda;

    static {
        // Built once on class load, each around a shared JunkComposables singleton. The wrapped
        // index decides what appears.
        JunkComposables junkComposables = JunkComposables.firstLambda;
        normalLambda = new ComposableLambda(805513942, junkComposables, false);
        JunkComposables junkComposables2 = JunkComposables.secondLambda;
        warningLambda = new ComposableLambda(1940787308, junkComposables2, false);
    }
}
