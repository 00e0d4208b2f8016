package app.ads.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.TypographyTokens

/**
 * The formats as radio rows of their string ids, the first one chosen at start; choosing a row
 * marks it and reports its index (FormatSelectAction).
 */
@Composable
fun FormatOptions(formatList: List<Int>, selectedFormat: (Int) -> Unit) {
    val chosen = remember { mutableStateOf(0) }
    Column {
        formatList.forEachIndexed { index, label ->
            val select = FormatSelectAction(selectedFormat, index)
            Row(Modifier.selectable(chosen.value == index) { chosen.value = index; select() }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = chosen.value == index, onClick = null)
                Text(stringResource(label), style = TypographyTokens.bodyMediumStyle)
            }
        }
    }
}
