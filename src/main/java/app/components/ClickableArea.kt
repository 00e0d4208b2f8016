package app.components

import androidx.compose.ui.Modifier
import app.ads.util.MiscUtils

/** A click target without the ripple: MiscUtils.noRippleClickable. */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = with(MiscUtils) { this@clickableArea.noRippleClickable(onClick) }
