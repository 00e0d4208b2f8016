package app.junk;

import N.ComposableLambda;

public abstract class CancelLambdas {
    public static final ComposableLambda cancelLambda;

    static {
        // Wraps index 4, whose body draws nothing.
        JunkComposables junkComposables = JunkComposables.fifthLambda;
        cancelLambda = new ComposableLambda(-580563104, junkComposables, false);
    }
}
