// Obfuscated name of Compose's MutableState that UiActionLambda holds untyped.
package F

typealias f0_2 = androidx.compose.runtime.MutableState<Any?>
