/*
 * Treats its single input according to kind. Kinds 6, 7 and 12, and any kind below 0 or above 12,
 * need a Placeable.PlacementScope and place every list entry at the origin. Kind 11 calls each
 * entry with the input, and the remaining kinds read list[input].
 */
package app.elvifen

// The kind selects what is done with the list: index lookups, placing its entries or calling them.
class ListIndexAccessor(
    private val list: List<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Branches are tested top-down, so 6 and 7 take placement before the 0..10 range branch;
        // kind 8, for example, reaches the index lookup.
        when (kind) {
            6 -> {
                val scope = input as androidx.compose.ui.layout.Placeable.PlacementScope
                for (i in 0 until list.size) {
                    // placeRelative mirrors the x position in right-to-left layouts; all entries
                    // share the origin, so they overlap.
                    with(scope) { (list[i] as androidx.compose.ui.layout.Placeable).placeRelative(0, 0) }
                }
                return Unit
            }
            7 -> {
                val scope = input as androidx.compose.ui.layout.Placeable.PlacementScope
                // 0..lastIndex covers the same indices as 0 until size, and an empty list gives an
                // empty range.
                for (i in 0..list.lastIndex) {
                    with(scope) { (list[i] as androidx.compose.ui.layout.Placeable).placeRelative(0, 0) }
                }
                return Unit
            }
            // Each entry must be a one-argument function; the unchecked cast fails only when a
            // wrong entry is called.
            11 -> {
                for (i in 0 until list.size) {
                    (list[i] as (Any?) -> Any?).invoke(input)
                }
                return Unit
            }
            12 -> {
                val scope = input as androidx.compose.ui.layout.Placeable.PlacementScope
                for (i in 0 until list.size) {
                    // Each entry is placed in its own graphics layer.
                    with(scope) { (list[i] as androidx.compose.ui.layout.Placeable).placeRelativeWithLayer(0, 0) }
                }
                return Unit
            }
            in 0..10 -> {
                // The input is truncated by toInt, e.g. 2.9 reads index 2; an index out of range
                // throws IndexOutOfBoundsException.
                list[(input as Number).toInt()]
                return null
            }
            else -> {
                val scope = input as androidx.compose.ui.layout.Placeable.PlacementScope
                for (i in 0 until list.size) {
                    // Unlike placeRelative, place never mirrors for right-to-left layouts.
                    with(scope) { (list[i] as androidx.compose.ui.layout.Placeable).place(0, 0) }
                }
                return Unit
            }
        }
    }
}
