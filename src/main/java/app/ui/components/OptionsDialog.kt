package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.compose.ActionButton
import app.ui.theme.AppTextStyles

/**
 * A dialog with a title, a line of text, one radio row per option and two buttons: the first
 * closes it, the second ([confirmText]) runs [task]. Choosing a row hands its index to [onSelect].
 */
@Composable
fun OptionsDialog(
    headline: Int,
    secondary: Int,
    firstButtonModifier: Modifier,
    secondButtonModifier: Modifier,
    confirmText: Int,
    options: List<String>,
    onSelect: (Int) -> Unit,
    task: () -> Unit,
    closeDialog: () -> Unit,
) {
    val selected = remember { mutableStateOf(0) }
    Dialog(onDismissRequest = { closeDialog() }) {
        Surface {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(headline), style = AppTextStyles.header)
                Text(stringResource(secondary), style = AppTextStyles.body)
                options.forEachIndexed { index, option ->
                    val choose = { selected.value = index; onSelect(index) }
                    Row(Modifier.fillMaxWidth().clickable(onClick = choose), verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = selected.value == index, onClick = choose)
                        Text(option)
                    }
                }
                Row(Modifier.fillMaxWidth()) {
                    ActionButton(firstButtonModifier.weight(1f), android.R.string.cancel, AppTextStyles.button) { closeDialog() }
                    ActionButton(secondButtonModifier.weight(1f), confirmText, AppTextStyles.button) { task() }
                }
            }
        }
    }
}
