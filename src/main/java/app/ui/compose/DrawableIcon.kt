package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** A picture: [painter] drawn in [modifier], described by [contentDescription]. */
@Composable
fun DrawableIcon(painter: Painter, contentDescription: String, modifier: Modifier) =
    Image(painter, contentDescription, modifier)
