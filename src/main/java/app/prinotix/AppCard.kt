package app.prinotix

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
import androidx.compose.ui.unit.dp
import app.model.AppInfo
import app.ui.theme.TypographyTokens
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * One app of a list, as the list lambdas call it with the composer and changed flags: the app's
 * icon (when it has one) and name; a tap calls [onClick], whose variant 0 reports the app to its target.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AppCard(app: AppInfo, onClick: CallbackWrapper, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { AppCardRow(app, onClick) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

@Composable
private fun AppCardRow(app: AppInfo, onClick: CallbackWrapper) {
    Row(Modifier.fillMaxWidth().clickable { onClick.invoke(app) }.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
        app.appImg?.let { Image(rememberDrawablePainter(it), contentDescription = null, modifier = Modifier.size(40.dp)) }
        Spacer(Modifier.width(12.dp))
        Text(app.appName, style = TypographyTokens.bodyLargeStyle)
    }
}
