// Obfuscated name of a lazy list's constant content type as compiled code builds it: every index
// has [value] as its type.
package n

@Suppress("UNUSED_PARAMETER")
class e_2(private val value: Any?, kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = value
}
