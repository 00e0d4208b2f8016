/*
 * Robolectric tests of FontFamilyResolverImpl, built on the app's CacheHolder cache with
 * FontWeightInterceptor(0). Each request is resolved twice, each time through a new resolver. The
 * second result must be the same object, which only the cache shared through CacheHolder can
 * supply.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package font

import android.graphics.Typeface
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.context.cache.CacheHolder
import com.tordato.expressclean.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontFamilyResolverImplTest {
    private fun resolver() = FontFamilyResolverImpl(CacheHolder.getCache(RuntimeEnvironment.getApplication()), FontWeightInterceptor(0))

    @Test
    fun aRequestResolvesOnceAndThenComesFromTheCache() {
        // The same weight and last two arguments go to both calls, so the second request matches
        // the first.
        val first = resolver().resolve(FontFamily.Serif, FontWeight.Bold, 0, 1)
        assertTrue(first.value is Typeface)
        // Without isCacheable, the second call could not be served from the cache.
        assertTrue(first.isCacheable)
        assertSame(first, resolver().resolve(FontFamily.Serif, FontWeight.Bold, 0, 1))
    }

    @Test
    fun aResourceFontLoadsThroughTheAppsFontLoader() {
        // font_regular is a font file of the app's resources.
        val family = FontFamily(Font(R.font.font_regular, FontWeight.Normal))
        // Resolving a resource font must also give a Typeface and be cached.
        val first = resolver().resolve(family, FontWeight.Normal, 0, 1)
        assertTrue(first.value is Typeface)
        assertSame(first, resolver().resolve(family, FontWeight.Normal, 0, 1))
    }
}
