// Obfuscated name of the coroutines MutableStateFlow that DispatchingHolder and UiActionLambda read.
package V4

typealias d0_2 = kotlinx.coroutines.flow.MutableStateFlow<*>
