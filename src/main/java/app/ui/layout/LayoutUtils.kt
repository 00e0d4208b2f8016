package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.ads.compose.SelectionDialogContent

/** Dialogs that FormatPickerDialog opens. */
object LayoutUtils {
    /**
     * The format picker: SelectionDialogContent in a dialog. A pick goes to [selectedFormat], the
     * first button and dismissing call [closeDialog], the second button (labelled [supporting])
     * calls [task].
     */
    @Composable
    fun FormatDialog(
        headline: Int,
        secondary: Int,
        alertFirstButtonModifier: Modifier,
        alertSecondButtonModifier: Modifier,
        supporting: Int,
        formatList: List<String>,
        selectedFormat: (Int) -> Unit,
        task: () -> Unit,
        closeDialog: () -> Unit,
    ) {
        Dialog(onDismissRequest = { closeDialog() }) {
            SelectionDialogContent(
                secondary, formatList, selectedFormat, headline, alertFirstButtonModifier, closeDialog,
                alertSecondButtonModifier, supporting, task,
            )
        }
    }
}
