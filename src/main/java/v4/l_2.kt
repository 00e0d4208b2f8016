// Obfuscated name of kotlin.Unit: `l_2.a` is its instance.
package v4

object l_2 {
    @JvmField val a: Unit = Unit
}
