/*
 * Stores a modifier, an integer value and a click callback, and passes all three to ChipOrText
 * when invoked in composition.
 */
package app.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ModifiedContentRenderer(
    private val modifier: Modifier, private val value: Int, private val onClick: (() -> Unit)
) {
    @Composable
    operator fun invoke() {
        ChipOrText(
            modifier = modifier, value = value, onClick = onClick
        )
    }
}
