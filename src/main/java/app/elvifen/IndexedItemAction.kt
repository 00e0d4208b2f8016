/*
 * Adapts a two-argument action into an index callback by looking up items[index] first.
 */
package app.elvifen

class IndexedItemAction(
    private val action: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return action(index, item)
    }
}
