/*
 * Forwards every argument unchanged to LayoutUtils.FormatDialog and returns its result. The call
 * is positional, so any reordering of that function's parameters must be matched here.
 */
package app.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.layout.LayoutUtils

@Composable
internal fun FormatPickerDialog(
    headline: Int,
    secondary: Int,
    alertFirstButtonModifier: Modifier,
    alertSecondButtonModifier: Modifier,
    supporting: Int,
    formatList: List<String>,
    selectedFormat: (Int) -> Unit,
    task: () -> Unit,
    closeDialog: () -> Unit,
) = LayoutUtils.FormatDialog(
    headline,
    secondary,
    alertFirstButtonModifier,
    alertSecondButtonModifier,
    supporting,
    formatList,
    selectedFormat,
    task,
    closeDialog,
)
