/*
 * Binds a fixed index to a format-selection callback as a no-argument action.
 */
package app.ads.compose

class FormatSelectAction(private val selectedFormat: (Int) -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() {
        return selectedFormat.invoke(index)
    }
}
