/*
 * Builds retryLambda once at class load around JunkComposables index 5, whose body only performs
 * the skip check.
 */
package app.junk;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class RetryLambdas {
    public static final ComposableLambda retryLambda;

    static {
        JunkComposables junkComposables = JunkComposables.sixthLambda;
        retryLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2060963860, false, junkComposables);
    }
}
