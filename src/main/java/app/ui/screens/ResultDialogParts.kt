/*
 * Both pieces work through one shared animate state. ResultDialogContent draws the icon at a scale
 * that follows animate, starting at half size, and animateResultDialog, a suspend function, sets
 * animate 300 ms after the dialog is shown, so the icon grows to full size.
 */
package app.ui.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTextStyles
import kotlinx.coroutines.delay

/** The result dialog's body: the icon (growing in once [animate] is set), the message and an OK button. */
@Composable
fun ResultDialogContent(messageRes: Int, iconRes: Int, animate: MutableState<Boolean>, onAction: () -> Unit) {
    // The scale animates between 0.5 and 1; setting animate back to false would shrink the icon
    // again.
    val scale = animateFloatAsState(if (animate.value) 1f else 0.5f, label = "")
    Surface {
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The scale applies to the 96 dp box, so at 0.5 the icon draws about 48 dp wide.
            Image(painterResource(iconRes), null, Modifier.size(96.dp).scale(scale.value))
            Text(stringResource(messageRes), style = AppTextStyles.body)
            TextButton(onClick = onAction) { Text(stringResource(android.R.string.ok)) }
        }
    }
}

/** Starts the icon's animation shortly after the dialog shows. */
suspend fun animateResultDialog(showDialog: MutableState<Boolean>, animate: MutableState<Boolean>) {
    // The guard makes a second call do nothing once animate is set, and nothing happens while the
    // dialog is hidden.
    if (showDialog.value && !animate.value) {
        // If the calling coroutine is cancelled during this delay, animate stays false.
        delay(300)
        animate.value = true
    }
}
