// Obfuscated name of Kotlin's function of one argument (UiActionLambda and the callbacks it calls).
package H4

typealias c_2 = (Any?) -> Any
