// Obfuscated name of Kotlin's function of no argument (the screens' onNext callbacks).
package H4

typealias a_2 = () -> Any?
