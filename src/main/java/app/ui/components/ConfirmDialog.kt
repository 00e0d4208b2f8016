package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.JunkComposables

/** The app's confirm dialog (image, title, description, cancel and confirm buttons): JunkComposables.ConfirmationDialog. */
@Composable
fun ConfirmDialog(
    image: Int,
    title: Int,
    description: Int,
    firstButtonModifier: Modifier,
    secondButtonModifier: Modifier,
    buttonText: Int,
    task: () -> Unit,
    closeDialog: () -> Unit,
) = JunkComposables.ConfirmationDialog(image, title, description, firstButtonModifier, secondButtonModifier, buttonText, task, closeDialog)
