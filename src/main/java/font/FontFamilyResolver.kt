package font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Resolves a font family, weight, style and synthesis to a typeface, in the role of Compose's
 * FontFamily.Resolver, whose resolve Java can't implement (its JVM name is mangled). Style and
 * synthesis are the values of FontStyle and FontSynthesis.
 */
interface FontFamilyResolver {
    fun resolve(fontFamily: FontFamily?, fontWeight: FontWeight, style: Int, synthesis: Int): TypefaceResult
}
