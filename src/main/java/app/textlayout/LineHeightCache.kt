package app.textlayout

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The inputs a min-lines measurement was made for (foundation text's MinLinesConstrainer, whose
 * constructor is private); [last] is the one most recently made.
 */
class LineHeightCache(
    val layoutDirection: LayoutDirection,
    val style: TextStyle,
    val density: Density,
    val fontResolver: FontFamily.Resolver,
) {
    companion object {
        @JvmStatic
        var last: LineHeightCache? = null
    }
}
