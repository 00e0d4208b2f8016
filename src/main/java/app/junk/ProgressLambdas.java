/*
 * Builds two blocks at class load. cleanLambda wraps JunkComposables index 2, which only performs
 * the skip check, and doneLambda wraps index 3, which draws the 16-high spacer.
 */
package app.junk;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ProgressLambdas {
    public static final ComposableLambda cleanLambda;
    public static final ComposableLambda doneLambda;

    static {
        JunkComposables junkComposables = JunkComposables.thirdLambda;
        cleanLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(972258474, false, junkComposables);
        JunkComposables junkComposables2 = JunkComposables.fourthLambda;
        doneLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1808663380, false, junkComposables2);
    }
}
