package app.ads.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.TypographyTokens

/** SelectionDialogContent's options: one row per entry; a tap reports that entry to [onPick]. */
@Composable
fun FormatChoices(entries: List<String>, onPick: (String) -> Unit) {
    Column {
        entries.forEach { entry ->
            Text(
                entry,
                Modifier.fillMaxWidth().clickable { onPick(entry) }.padding(horizontal = 16.dp, vertical = 8.dp),
                style = TypographyTokens.bodyMediumStyle,
            )
        }
    }
}
