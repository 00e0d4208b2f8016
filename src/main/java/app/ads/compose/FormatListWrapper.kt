/*
 * Chooses between two composables for one format list and selection callback: kind 0 renders
 * FormatOptions, any other value renders FormatList, and both get identical arguments.
 */
package app.ads.compose

import androidx.compose.runtime.Composable

class FormatListWrapper(
    private val formatList: List<Int>, private val selectedFormat: (Int) -> Unit, private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> FormatOptions(
                formatList = formatList, selectedFormat = selectedFormat
            )
            else -> FormatList(
                formatList = formatList, selectedFormat = selectedFormat
            )
        }
    }
}
