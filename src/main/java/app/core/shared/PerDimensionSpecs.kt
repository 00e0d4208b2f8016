// The spring spec's per-dimension source when visibility thresholds are given: one float spec per
// dimension of the vector (animation-core's anonymous Animations).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE")

package app.core.shared

import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec

class PerDimensionSpecs : Animations {
    @JvmField
    var specs: List<FloatAnimationSpec> = emptyList()

    override fun get(index: Int): FloatAnimationSpec = specs[index]
}
