// The spring spec's per-dimension source when visibility thresholds are given: one float spec per
// dimension of the vector (animation-core's anonymous Animations).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE")

package A2

import androidx.compose.animation.core.FloatAnimationSpec

class B_2 : o.r {
    @JvmField
    var a: List<FloatAnimationSpec> = emptyList()

    override fun get(index: Int): FloatAnimationSpec = a[index]
}
