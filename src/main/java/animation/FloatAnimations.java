package animation;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** Compose's animateFloatAsState, for callers that pass their composer. */
public final class FloatAnimations {
    private FloatAnimations() {
    }

    /** animateFloatAsState(targetValue, animationSpec), with the default threshold, label and no listener. */
    public static State<Float> animate(float targetValue, AnimationSpec<Float> animationSpec, Composer composer, int changed, int defaults) {
        // Mask 0b11100: visibilityThreshold, label and finishedListener take their defaults.
        return AnimateAsStateKt.animateFloatAsState(targetValue, animationSpec, 0f, null, null, composer, 0, 0b11100);
    }
}
