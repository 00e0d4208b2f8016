/*
 * Captures a Material 3 checkbox's modifier, checked flag and change callback, then draws that
 * checkbox when invoked inside composition.
 */
package app.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CheckboxContent(
    private val modifier: Modifier, private val checked: Boolean, private val onCheckedChange: ((Boolean) -> Unit)
) {
    @Composable
    operator fun invoke() {
        androidx.compose.material3.Checkbox(
            modifier = modifier, checked = checked, onCheckedChange = onCheckedChange
        )
    }
}
