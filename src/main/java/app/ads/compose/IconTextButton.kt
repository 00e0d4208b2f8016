/*
 * Draws nothing itself; it passes its five arguments, by position and in the same order, to
 * IconLabelButton.
 */
package app.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
internal fun IconTextButton(
    modifier: Modifier,
    iconInt: Int,
    textInt: Int,
    textStyle: TextStyle,
    onClick: () -> Unit
) = IconLabelButton(
    modifier,
    iconInt,
    textInt,
    textStyle,
    onClick
)
