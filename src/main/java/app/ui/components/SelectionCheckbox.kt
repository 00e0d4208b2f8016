package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.compose.CheckboxContent

/** The app's checkbox (CheckboxContent). */
@Composable
fun SelectionCheckbox(modifier: Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    CheckboxContent(modifier, checked, onCheckedChange)()
}
