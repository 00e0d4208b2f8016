package app.ads.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.elvifen.UiActionLambda
import app.ui.theme.TypographyTokens

/**
 * SelectionDialogContent's choice: the picked entry (the first at start) on one line; a tap lists
 * the entries, and picking one (UiActionLambda's last kind) closes the list, shows that entry and
 * reports its index to [onPick].
 */
@Composable
fun FormatChoices(entries: List<String>, onPick: (Int) -> Unit) {
    val expanded = remember { mutableStateOf<Any?>(false) }
    val label = remember { mutableStateOf<Any?>(entries.first()) }
    Column {
        if (expanded.value == true) entries.forEachIndexed { index, entry ->
            Text(
                entry,
                Modifier.fillMaxWidth().clickable { UiActionLambda(entries, onPick, expanded, label, 7).invoke(index) }.padding(horizontal = 16.dp, vertical = 4.dp),
                style = TypographyTokens.bodyMediumStyle,
            )
        } else Text(
            "${label.value} ▾",
            Modifier.fillMaxWidth().clickable { expanded.value = true }.padding(horizontal = 16.dp, vertical = 8.dp),
            style = TypographyTokens.bodyMediumStyle,
        )
    }
}
