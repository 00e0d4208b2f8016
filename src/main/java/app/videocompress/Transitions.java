/*
 * Holds two untracked composable lambdas built once at class load: fastSpec wraps
 * ContentLambda.ZERO, which draws the 100% text, and slowSpec wraps ContentLambda.ONE, which draws
 * nothing.
 */
package app.videocompress;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class Transitions {
    public static final ComposableLambda fastSpec;
    public static final ComposableLambda slowSpec;

    static {
        ContentLambda zeroLambda = ContentLambda.ZERO;
        fastSpec = ComposableLambdaKt.composableLambdaInstance(1584290285, false, zeroLambda);
        ContentLambda oneLambda = ContentLambda.ONE;
        slowSpec = ComposableLambdaKt.composableLambdaInstance(-780993513, false, oneLambda);
    }
}
