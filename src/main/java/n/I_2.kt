// Obfuscated name of Compose animation's FlingCalculator (friction, density).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package n

typealias I_2 = androidx.compose.animation.FlingCalculator
