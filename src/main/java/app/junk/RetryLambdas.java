package app.junk;

import N.ComposableLambda;

public abstract class RetryLambdas {
    public static final ComposableLambda retryLambda;

    static {
        // Wraps index 5, whose body draws nothing.
        JunkComposables junkComposables = JunkComposables.sixthLambda;
        retryLambda = new ComposableLambda(-2060963860, junkComposables, false);
    }
}
