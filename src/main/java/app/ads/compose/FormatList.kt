/*
 * Shows each format as a full-width row that is tapped to choose it. Each row looks up the text of
 * its string id and passes its index to FormatSelectAction. The callback therefore gets a position
 * in formatList, not a string id. An empty list draws an empty column.
 */
package app.ads.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.TypographyTokens

/** The formats as rows of their string ids; a tap reports the row's index (FormatSelectAction). */
@Composable
fun FormatList(formatList: List<Int>, selectedFormat: (Int) -> Unit) {
    Column {
        // Rows keep formatList's order, so the second row reports index 1.
        formatList.forEachIndexed { index, label ->
            Text(
                stringResource(label),
                Modifier.fillMaxWidth().clickable(onClick = FormatSelectAction(selectedFormat, index)).padding(16.dp, 8.dp),
                style = TypographyTokens.bodyMediumStyle,
            )
        }
    }
}
