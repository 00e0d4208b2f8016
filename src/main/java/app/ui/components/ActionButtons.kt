package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.compose.ActionButton

/** The app's button with a string resource label (app.ui.compose.ActionButton). */
@Composable
fun ResActionButton(modifier: Modifier, label: Int, textStyle: TextStyle, onClick: () -> Unit) =
    ActionButton(modifier, label, textStyle, onClick)

/** The same button with a ready label. */
@Composable
fun TextActionButton(modifier: Modifier, label: String, textStyle: TextStyle, onClick: () -> Unit) {
    Box(modifier.clickable { onClick() }, contentAlignment = Alignment.Center) {
        Text(label, style = textStyle)
    }
}
