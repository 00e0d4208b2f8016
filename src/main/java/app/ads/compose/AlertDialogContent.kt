/*
 * Holds every argument of an alert dialog as a field so the dialog call can be prepared ahead of
 * time and run later; invoking it inside composition forwards each field unchanged to
 * MAlertDialog.
 */
package app.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AlertDialogContent(
    private val title: Int,
    private val message: Int,
    private val iconRes: Int,
    private val alertFirstButtonModifier: Modifier,
    private val alertSecondButtonModifier: Modifier,
    private val secondLabel: Int,
    private val task: (() -> Unit),
    private val closeDialog: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        MAlertDialog(
            title = title,
            message = message,
            iconRes = iconRes,
            alertFirstButtonModifier = alertFirstButtonModifier,
            alertSecondButtonModifier = alertSecondButtonModifier,
            secondLabel = secondLabel,
            task = task,
            closeDialog = closeDialog,
        )
    }
}
