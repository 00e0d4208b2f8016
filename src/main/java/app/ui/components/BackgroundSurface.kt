/*
 * Wraps the caller's content in one Box that fills its space and paints GradientDrawBehind with
 * the colour under that content.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import app.ads.compose.GradientDrawBehind

/** A full-size background, [color] fading to transparent downwards, with [content] centred on it. */
@Composable
fun BackgroundSurface(modifier: Modifier, color: Color, content: @Composable BoxScope.() -> Unit) {
    // The gradient object is built inside drawBehind on every draw pass; fillMaxSize comes after
    // the caller's modifier, so the caller's padding or size limits apply first.
    Box(modifier.fillMaxSize().drawBehind { GradientDrawBehind(color).invoke(this) }, contentAlignment = Alignment.Center, content = content)
}
