// Obfuscated names of Compose animation-core types: the vector, the float specs, and the per-dimension
// spec source (Animations) that a spring spec is built from.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec

typealias q_2 = AnimationVector
typealias B_2 = FloatAnimationSpec
typealias C_2 = FloatSpringSpec
typealias r = androidx.compose.animation.core.Animations
