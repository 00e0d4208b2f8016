/*
 * Draws a vertical gradient that runs from the given color at the top to the transparentWhite
 * theme token at the bottom.
 */
package app.ads.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.theme.ColorTokens
import kotlin.jvm.functions.Function1

class GradientDrawBehind(
    private val color: Color,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // With no size or offset given, drawRect fills the whole DrawScope, so the gradient covers
        // the full draw area.
        drawScope.drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(
                    color,
                    Color(ColorTokens.transparentWhite.toULong()),
                ),
            ),
        )
    }
}
