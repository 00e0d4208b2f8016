package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.FunNavigation
import app.ui.theme.TypographyTokens

/**
 * One feature of the home list, as ContentLambda calls it with the composer and changed flags: its
 * picture and name; a tap hands the item to [onClick].
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ListItemRow(item: FunNavigation, onClick: (FunNavigation) -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().clickable { onClick(item) }.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(item.imgRes), contentDescription = null, modifier = Modifier.size(40.dp))
            Spacer(Modifier.width(12.dp))
            Text(stringResource(item.name), style = TypographyTokens.bodyLargeStyle)
        }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
