package app.ads.compose

import androidx.compose.runtime.Composable
import app.ui.compose.ActionButton as LabelButton

/**
 * The ad card's call-to-action button with the string [labelInt] (ContentWrapper's third kind):
 * the app's ActionButton in the ad cards' button look.
 */
@Composable
fun ActionButton(labelInt: Int, onClick: () -> Unit) =
    LabelButton(adButtonModifier(), labelInt, AdButtonTextStyle, onClick)
