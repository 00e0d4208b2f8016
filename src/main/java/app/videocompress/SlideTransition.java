/*
 * Holds spinSpec, an untracked composable lambda built once at class load around the shared
 * ContentLambda.TWO body.
 */
package app.videocompress;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SlideTransition {
    public static final ComposableLambda spinSpec;

    static {
        ContentLambda twoLambda = ContentLambda.TWO;
        spinSpec = ComposableLambdaKt.composableLambdaInstance(-1179487657, false, twoLambda);
    }
}
