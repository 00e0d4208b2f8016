/*
 * Holds pulseSpec, an untracked composable lambda built once at class load around the shared
 * ContentLambda.THREE body.
 */
package app.videocompress;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FadeTransition {
    public static final ComposableLambda pulseSpec;

    static {
        ContentLambda threeLambda = ContentLambda.THREE;
        pulseSpec = ComposableLambdaKt.composableLambdaInstance(660435595, false, threeLambda);
    }
}
