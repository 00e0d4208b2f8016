package app.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.JunkComposables

/**
 * The app's confirm dialog (JunkComposables.ConfirmationDialog) under the names AlertDialogContent
 * gives its arguments. They go on by position: the first Int is the dialog's icon, the second its
 * title, the third its text.
 */
@Composable
fun MAlertDialog(
    title: Int,
    message: Int,
    iconRes: Int,
    alertFirstButtonModifier: Modifier,
    alertSecondButtonModifier: Modifier,
    secondLabel: Int,
    task: () -> Unit,
    closeDialog: () -> Unit,
) = JunkComposables.ConfirmationDialog(
    title, message, iconRes, alertFirstButtonModifier, alertSecondButtonModifier, secondLabel, task, closeDialog,
)
