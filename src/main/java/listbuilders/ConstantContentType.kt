// A lazy list's constant content type as compiled code builds it: every index
// has [value] as its type.
package listbuilders

@Suppress("UNUSED_PARAMETER")
class ConstantContentType(private val value: Any?, kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = value
}
