// Obfuscated name of Compose's read-only state that UiActionLambda casts its lists to.
package F

typealias e1 = androidx.compose.runtime.State<*>
