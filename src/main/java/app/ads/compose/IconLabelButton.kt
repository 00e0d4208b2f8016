/*
 * Draws a tappable row with a 20dp drawable, an 8dp gap and a string resource. The caller supplies
 * the modifier, which sets the button's box, and the text style.
 */
package app.ads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A button drawn by [modifier]: the drawable [iconInt] and the string [textInt] side by side. */
@Composable
fun IconLabelButton(modifier: Modifier, iconInt: Int, textInt: Int, textStyle: TextStyle, onClick: () -> Unit) {
    // The tap is wrapped in a new lambda. Centring keeps the icon and the text on one middle line
    // when the text is taller.
    Row(modifier.clickable { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, so only the text describes the button.
        Image(painterResource(iconInt), contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(textInt), style = textStyle)
    }
}
