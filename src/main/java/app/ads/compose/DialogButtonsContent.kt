/*
 * Draws a fixed-height bordered card with an icon and title row, a description under the title,
 * and two right-aligned buttons at the bottom. The caller passes every string and drawable as a
 * resource id, plus both button modifiers and both click handlers. The first button's label is
 * always the shared cancel string, whatever else is passed.
 */
package app.ads.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ActionButton
import app.ui.theme.ColorTokens
import app.ui.theme.TypographyTokens
import com.tordato.expressclean.R

@Composable
internal fun DialogButtonsContent(
    @StringRes description: Int,
    @DrawableRes image: Int,
    @StringRes title: Int,
    primaryModifier: Modifier,
    onPrimary: () -> Unit,
    secondaryModifier: Modifier,
    @StringRes secondaryLabel: Int,
    onSecondary: () -> Unit,
) {
    // Height is fixed at 161dp, so a longer description gets no extra room. Border and background
    // share the 16dp rounded shape, so the fill stays inside the outline.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(161.dp)
            .border(2.dp, Color(ColorTokens.outlineVariantTint.toULong()), RoundedCornerShape(16.dp))
            .background(Color(ColorTokens.cardTint.toULong()), RoundedCornerShape(16.dp)),
    ) {
        Row(modifier = Modifier.padding(start = 16.dp, top = 16.dp)) {
            Image(
                painter = painterResource(image),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
            )
            Spacer(Modifier.width(16.dp))
            Text(
                text = stringResource(title),
                style = TypographyTokens.headlineLargeStyle,
            )
        }
        Spacer(Modifier.height(8.dp))
        // The 52dp start padding is the header's 16dp inset plus the 20dp icon plus the 16dp gap,
        // which lines the description up with the title text.
        Text(
            text = stringResource(description),
            modifier = Modifier.padding(start = 52.dp, end = 16.dp),
            style = TypographyTokens.bodyMediumStyle,
        )
        // This weighted spacer takes whatever height is left of the 161dp, which pushes the button
        // row to the bottom edge.
        Spacer(Modifier.weight(1f))
        Row {
            // The leading weighted spacer right-aligns both buttons, and the trailing 16dp spacer
            // keeps them off the card's edge.
            Spacer(Modifier.weight(1f))
            ActionButton(
                modifier = primaryModifier,
                textStyle = TypographyTokens.labelEmphasisStyle,
                labelInt = R.string.dialog_cancel,
                onClick = { onPrimary() },
            )
            Spacer(Modifier.width(8.dp))
            ActionButton(
                modifier = secondaryModifier,
                textStyle = TypographyTokens.labelEmphasisStyle,
                labelInt = secondaryLabel,
                onClick = { onSecondary() },
            )
            Spacer(Modifier.width(16.dp))
        }
        Spacer(Modifier.height(16.dp))
    }
}
