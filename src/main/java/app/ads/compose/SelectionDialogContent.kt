/*
 * Lays out a fixed-height selection card. It has a header with a fixed icon and the headline
 * string, a fixed explanatory text, a subtitle from secondary, the choice list drawn by
 * FormatChoices, and two buttons at the bottom right. Resource ids and handlers pass straight
 * through. No state is held here, so the chosen index is kept wherever onSelect stores it.
 */
package app.ads.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ActionButton
import app.ui.theme.ColorTokens
import app.ui.theme.TypographyTokens
import com.tordato.expressclean.R

/**
 * Card listing entries; each picked entry's index is passed to onSelect. The first
 * button has a fixed label and calls onCancel. The second is labelled by supporting and calls
 * onSecondary.
 */
@Composable
internal fun SelectionDialogContent(
    @StringRes secondary: Int,
    entries: List<String>,
    onSelect: (Int) -> Unit,
    @StringRes headline: Int,
    primaryModifier: Modifier,
    onCancel: () -> Unit,
    secondaryModifier: Modifier,
    @StringRes supporting: Int,
    onSecondary: () -> Unit,
) {
    // The box spans the full width and takes the card's height, and it centres the card inside
    // itself.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // Height is fixed at 244dp. Border and background use the same 16dp rounded shape, so the
        // fill stays inside the outline.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(244.dp)
                .border(2.dp, ColorTokens.borderColor, RoundedCornerShape(16.dp))
                .background(ColorTokens.surfaceColor, RoundedCornerShape(16.dp)),
        ) {
            Row(modifier = Modifier.padding(start = 16.dp, top = 16.dp)) {
                Image(
                    painter = painterResource(R.drawable.dialog_choice_icon),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                )
                Spacer(Modifier.width(16.dp))
                Text(
                    text = stringResource(headline),
                    style = TypographyTokens.headlineLargeStyle,
                )
            }
            Spacer(Modifier.height(8.dp))
            // The 52dp start inset is the 16dp padding plus the 20dp icon plus the 16dp gap, which
            // aligns this text with the headline.
            Text(
                text = stringResource(R.string.dialog_choice_text),
                modifier = Modifier.padding(start = 52.dp, end = 16.dp),
                style = TypographyTokens.bodyMediumStyle,
            )
            Spacer(Modifier.height(20.dp))
            // The subtitle uses a 16dp start inset, so it lines up with the icon rather than with
            // the headline text.
            Text(
                text = stringResource(secondary),
                modifier = Modifier.padding(start = 16.dp),
                style = TypographyTokens.subtitleStyle,
            )
            Spacer(Modifier.height(8.dp))
            // Indices that FormatChoices reports are passed to onSelect unchanged.
            FormatChoices(
                entries,
                { onSelect(it) },
            )
            // This fixed 8dp gap remains even when the weighted spacer below gets no height; the
            // weighted spacer then pushes the buttons to the bottom edge.
            Spacer(Modifier.height(8.dp))
            Spacer(Modifier.weight(1f))
            Row {
                // The leading weighted spacer right-aligns the buttons, and the trailing 16dp
                // spacer keeps them off the card's edge.
                Spacer(Modifier.weight(1f))
                ActionButton(
                    modifier = primaryModifier,
                    textStyle = TypographyTokens.labelEmphasisStyle,
                    labelInt = R.string.dialog_cancel,
                    onClick = { onCancel() },
                )
                Spacer(Modifier.width(8.dp))
                ActionButton(
                    modifier = secondaryModifier,
                    textStyle = TypographyTokens.labelEmphasisStyle,
                    labelInt = supporting,
                    onClick = { onSecondary() },
                )
                Spacer(Modifier.width(16.dp))
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
