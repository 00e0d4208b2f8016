package app.components

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A click target without the ripple (MiscUtils.noRippleClickable). */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = clickable(interactionSource = null, indication = null, onClick = onClick)
