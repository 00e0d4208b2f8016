@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceRequest

/**
 * One font request, the typeface cache's key: Compose's TypefaceRequest built from the plain ints
 * that Java code passes (its own constructor takes value classes, which Java can't call).
 */
class FontRequest(
    fontFamily: FontFamily?,
    fontWeight: FontWeight,
    fontStyle: Int,
    fontSynthesis: Int,
    resourceLoaderCacheKey: Any?,
) {
    @JvmField
    internal val request = TypefaceRequest(fontFamily, fontWeight, FontStyle(fontStyle), FontSynthesis(fontSynthesis), resourceLoaderCacheKey)

    override fun equals(other: Any?): Boolean = other is FontRequest && other.request == request

    override fun hashCode(): Int = request.hashCode()

    override fun toString(): String = request.toString()
}
