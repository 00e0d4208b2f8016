/*
 * Delegates to ActionButton with named arguments, passing the modifier, label resource, text style
 * and click handler through unchanged; no icon or image resource is involved.
 */
package app.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.compose.ActionButton

@Composable
internal fun ImageTextButton(
    modifier: Modifier,
    labelInt: Int,
    textStyle: TextStyle,
    onClick: () -> Unit
) = ActionButton(
    modifier = modifier,
    labelInt = labelInt,
    textStyle = textStyle,
    onClick = onClick
)
