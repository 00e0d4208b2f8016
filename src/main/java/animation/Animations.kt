package animation

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** Compose's animation calls for code that holds its composer (composables run with the caller's composer). */
object Animations {
    /** rememberInfiniteTransition(label). */
    @Suppress("UNUSED_PARAMETER")
    fun rememberTransition(label: String, composer: Composer, changed: Int): InfiniteTransition =
        composer.valueOf { rememberInfiniteTransition(label) }

    /** transition.animateFloat(initialValue, targetValue, spec, label). */
    @Suppress("UNUSED_PARAMETER")
    fun animate(
        transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<Float>, label: String,
        composer: Composer, changed: Int, defaults: Int,
    ): State<Float> = composer.valueOf { transition.animateFloat(initialValue, targetValue, spec, label) }

    /**
     * infiniteRepeatable(animation): bit 1 of [defaults] gives the repeat mode its default
     * (Restart), otherwise [repeatMode] is its ordinal (0 Restart, 1 Reverse); it starts at once.
     */
    fun <T> repeatable(animation: DurationBasedAnimationSpec<T>, repeatMode: Int, defaults: Int): InfiniteRepeatableSpec<T> =
        infiniteRepeatable(animation, if (defaults and 2 != 0) RepeatMode.Restart else RepeatMode.entries[repeatMode])

    /**
     * tween(durationMillis, delayMillis, easing): bit i of [defaults] gives parameter i its default
     * (300 ms, no delay, FastOutSlowInEasing).
     */
    fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing?, defaults: Int): TweenSpec<T> = tween(
        if (defaults and 1 != 0) 300 else durationMillis,
        if (defaults and 2 != 0) 0 else delayMillis,
        if (defaults and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )

    /** Runs the composable [body] with this composer and returns its value. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Composer.valueOf(body: @Composable () -> T): T = (body as (Composer, Int) -> T).invoke(this, 0)
}
