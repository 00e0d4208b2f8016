// Obfuscated name of Compose animation's spline-decay helpers: a = the platform's fling friction.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package n

import androidx.compose.animation.platformFlingScrollFriction

class M_2 private constructor() {
    companion object {
        @JvmStatic
        val a: Float get() = platformFlingScrollFriction
    }
}
