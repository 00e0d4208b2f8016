/*
 * Covers EmojiFontInitializer and the cache that holds it: one instance per application context,
 * and an emoji metadata load that fails without a font provider. It also covers loading resource
 * fonts by their loading strategy, package-manager queries about the app itself, and building a
 * transport component. The no-argument constructor is used only to show that building a component
 * without a context fails. Visibility errors are suppressed to reach internal members such as
 * appContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import android.graphics.Typeface
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.context.cache.CacheHolder
import com.tordato.expressclean.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmojiFontInitializerTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Builds a ResourceFont with normal weight and the given strategy; resId defaults to the
     * bundled regular font.
     */
    private fun font(strategy: FontLoadingStrategy, resId: Int = R.font.font_regular) =
        Font(resId, FontWeight.Normal, loadingStrategy = strategy) as ResourceFont

    @Test
    fun theCacheHolderKeepsOneInitializerOnTheApplicationContext() {
        val initializer = CacheHolder.getCache(app)
        // A second lookup returns the same instance, and that instance holds the application
        // itself as its context.
        assertSame(initializer, CacheHolder.getCache(app))
        assertSame(app, initializer.appContext)
    }

    @Test
    fun emojiMetadataLoadFailsWithoutAFontProvider() {
        // Either callback counts the latch down, and the test waits up to 5 seconds for one of
        // them.
        val done = CountDownLatch(1)
        var failure: Throwable? = null
        EmojiFontInitializer(app, 3).load(object : EmojiCompat.MetadataRepoLoaderCallback() {
            override fun onLoaded(metadataRepo: MetadataRepo) = done.countDown()
            override fun onFailed(throwable: Throwable?) {
                failure = throwable
                done.countDown()
            }
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("EmojiCompat font provider not available on this device.", failure?.message)
    }

    @Test
    fun resourceFontsLoadByTheirStrategy() {
        val initializer = EmojiFontInitializer(app, 4)
        // A Blocking font loads to a Typeface, and OptionalLocal with this id gives null instead
        // of throwing. An Async font cannot load this way and throws
        // UnsupportedOperationException.
        assertTrue(initializer.loadTypeface(font(FontLoadingStrategy.Blocking)) is Typeface)
        assertNull(initializer.loadTypeface(font(FontLoadingStrategy.OptionalLocal, resId = 0x7f08ffff)))
        assertTrue(runCatching { initializer.loadTypeface(font(FontLoadingStrategy.Async)) }.exceptionOrNull() is UnsupportedOperationException)

        // Async fonts go through loadFontSuspend. The coroutine starts in place under Unconfined,
        // and idling the main looper lets the load finish so getCompleted holds a Typeface.
        val load = CoroutineScope(Dispatchers.Unconfined).async { initializer.loadFontSuspend(font(FontLoadingStrategy.Async)) }
        ShadowLooper.idleMainLooper()
        assertTrue(load.getCompleted() is Typeface)
    }

    @Test
    fun packageQueriesAnswerForThisApp() {
        val initializer = EmojiFontInitializer(app, 5)
        // With flags 0 and the app's own package, both info lookups, the label and the instant-app
        // check answer for the test application.
        assertEquals(app.packageName, initializer.fetchApplicationInfo(0, app.packageName).packageName)
        assertEquals(app.packageName, initializer.fetchPackageInfo(0, app.packageName).packageName)
        assertEquals(app.packageManager.getApplicationLabel(app.applicationInfo), initializer.loadAppLabel(app.packageName))
        assertFalse(initializer.isCallerInstantApp())
    }

    @Test
    fun theTransportComponentNeedsAContextAndSharesOneRuntime() {
        // Without a context, building fails with this message, so a context must be set before
        // buildComponent.
        assertEquals(
            "android.content.Context must be set",
            runCatching { EmojiFontInitializer().buildComponent() }.exceptionOrNull()?.message,
        )
        val component = EmojiFontInitializer(app, 3).buildComponent()
        // Repeated get() on the runtime provider returns one shared instance.
        assertSame(component.transportRuntimeProvider.get(), component.transportRuntimeProvider.get())
        assertEquals(app.packageName, component.packageNameProvider.get())
    }
}
