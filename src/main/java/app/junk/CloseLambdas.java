package app.junk;

import N.ComposableLambda;

public abstract class CloseLambdas {
    /**
     * Wraps the default branch, which draws nothing.
     */
    public static final ComposableLambda closeLambda = new ComposableLambda(-1953282823, JunkComposables.seventhLambda, false);
}
