/*
 * Builds two blocks at class load. normalLambda wraps JunkComposables index 0, which draws the
 * centered "100%" text, and warningLambda wraps index 1, which only performs the skip check.
 */
package app.junk;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ScanDialogLambdas {
    public static final ComposableLambda normalLambda;
    public static final ComposableLambda warningLambda;

    static {
        JunkComposables junkComposables = JunkComposables.firstLambda;
        normalLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(805513942, false, junkComposables);
        JunkComposables junkComposables2 = JunkComposables.secondLambda;
        warningLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1940787308, false, junkComposables2);
    }
}
