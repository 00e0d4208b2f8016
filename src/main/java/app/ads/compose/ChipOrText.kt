package app.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.ActionButton
import app.ui.theme.TypographyTokens

/** A tappable text label: the string [value] drawn in [modifier]; a tap calls [onClick]. */
@Composable
fun ChipOrText(modifier: Modifier, value: Int, onClick: () -> Unit) =
    ActionButton(modifier, value, TypographyTokens.labelEmphasisStyle, onClick)
