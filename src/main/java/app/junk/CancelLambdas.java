/*
 * Builds cancelLambda once at class load by wrapping JunkComposables index 4, whose body only
 * performs the skip check.
 */
package app.junk;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class CancelLambdas {
    public static final ComposableLambda cancelLambda;

    static {
        JunkComposables junkComposables = JunkComposables.fifthLambda;
        cancelLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-580563104, false, junkComposables);
    }
}
