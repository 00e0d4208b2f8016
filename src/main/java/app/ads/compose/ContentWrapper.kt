/*
 * Puts a star rating or an action button behind one composable call; the private kind picks which,
 * and content is cast back to the type its constructor stored.
 */
package app.ads.compose

import androidx.compose.runtime.Composable

class ContentWrapper private constructor(
    private val kind: Int,
    private val content: Any?,
    private val value: Int
) {
    constructor(value: Int, onClick: () -> Unit) : this(2, onClick, value)

    constructor(starRating: Double?, value: Int, kind: Int) : this(kind, starRating, value)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // The click constructor fixes kind at 2, which takes the else branch.
        when (kind) {
            0, 1 -> StarRating(content as Double?, value)
            else -> ActionButton(value, content as () -> Unit)
        }
    }
}
