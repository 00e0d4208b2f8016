/*
 * Runs Robolectric unit tests on the static helpers of AdUiHelper. The helpers covered turn a
 * FutureResolver into a future, apply font variations to a Typeface, empty a directory through
 * okio, read owned-item lists from a billing Bundle, check a permission, map Kotlin classes to
 * Java classes, reuse a text line cache, and run the home-screen preload coroutine. Each test
 * builds its own inputs and calls one helper. The tests share only the Robolectric application
 * context and the temporary folder rule, which is made fresh for every test.
 */
package app.ads

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.test.core.app.ApplicationProvider
import app.futures.FutureResolver
import app.inject.NativeMainCoroutine
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdUiHelperTest {
    /**
     * JUnit creates a fresh directory before each test and deletes it afterwards, so
     * deleteContents works on real files without touching other tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * This is a getter, not a stored value, so each read asks Robolectric for the application of
     * the test that is running.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theResolverCompletesTheFutureAndAThrowingResolverFailsIt() {
        // The resolver completes the future itself through the completer before it returns a tag,
        // so get finds "ok" at once; the returned tag is not the result.
        val done = AdUiHelper.futureFromResolver(FutureResolver { completer -> completer.future!!.delegate.set("ok"); "tag" })
        assertEquals("ok", done.get(1, TimeUnit.SECONDS))
        val failed = AdUiHelper.futureFromResolver(FutureResolver { throw IllegalStateException("no") })
        // runCatching turns the failure into a value, so the test can check that the resolver's
        // exception arrives wrapped in an ExecutionException.
        val error = runCatching { failed.get(1, TimeUnit.SECONDS) }.exceptionOrNull()
        assertTrue("$error", error is ExecutionException && error.cause is IllegalStateException)
    }

    @Test
    fun anOpticalSizeVariationIsAppliedWithTheContextsDensity() {
        // The settings are weight 700 and optical size 16.sp. A value in sp only becomes a number
        // with a density, which is why the context is passed; the test checks only that a typeface
        // comes back.
        val settings = FontVariation.Settings(FontVariation.weight(700), FontVariation.opticalSizing(16.sp))
        assertNotNull(AdUiHelper.applyFontVariations(Typeface.DEFAULT, settings, context))
    }

    @Test
    fun deleteContentsEmptiesTheFolderButKeepsIt() {
        val root = folder.newFolder("cache")
        // A nested directory holding a file, plus a top-level file, so clearing has to reach below
        // the first level.
        root.resolve("a/b").mkdirs()
        root.resolve("a/b/c.txt").writeText("x")
        root.resolve("d.txt").writeText("y")
        AdUiHelper.deleteContents(okio.FileSystem.SYSTEM, root.toOkioPath())
        // The root itself must survive; only what is inside it goes.
        assertTrue(root.isDirectory)
        assertEquals(emptyList<String>(), root.list()!!.toList())
        // This path does not exist, and the test passes as long as the call does not throw.
        AdUiHelper.deleteContents(okio.FileSystem.SYSTEM, root.resolve("missing").toOkioPath())
    }

    @Test
    fun ownedItemsNeedAllThreeListsAndAnOkResponse() {
        // A null bundle, a bundle with a non-zero RESPONSE_CODE, and a bundle with no lists each
        // give their own code. In the second case the result also carries the bundle's response
        // code, 7 here.
        assertEquals(54, AdUiHelper.parseOwnedItems(null, "getPurchase()").code)
        assertEquals(23, AdUiHelper.parseOwnedItems(Bundle().apply { putInt("RESPONSE_CODE", 7) }, "getPurchase()").let { assertEquals(7, it.result.responseCode); it.code })
        assertEquals(55, AdUiHelper.parseOwnedItems(Bundle(), "getPurchase()").code)
        val full = Bundle().apply {
            putStringArrayList("INAPP_PURCHASE_ITEM_LIST", arrayListOf())
            putStringArrayList("INAPP_PURCHASE_DATA_LIST", arrayListOf())
            putStringArrayList("INAPP_DATA_SIGNATURE_LIST", arrayListOf())
        }
        // All three lists present, even when empty, is enough for code 1.
        assertEquals(1, AdUiHelper.parseOwnedItems(full, "getPurchase()").code)
        // Storing null keeps the key in the bundle. This case gives 58, a different code from the
        // bundle with no keys at all (55).
        full.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", null)
        assertEquals(58, AdUiHelper.parseOwnedItems(full, "getPurchase()").code)
    }

    @Test
    fun anOwnPermissionIsGrantedAndAMissingOneDenied() {
        // The application shadow grants only CAMERA, so READ_CONTACTS stays ungranted.
        org.robolectric.Shadows.shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        assertEquals(0, AdUiHelper.checkAppPermission(context, android.Manifest.permission.CAMERA))
        assertEquals(-1, AdUiHelper.checkAppPermission(context, android.Manifest.permission.READ_CONTACTS))
    }

    @Test
    fun primitiveClassesMapToTheirBoxes() {
        // toJavaObjectType gives the boxed class for a primitive and the same class for a
        // reference type, while toJavaClass keeps the primitive int class.
        assertSame(java.lang.Integer::class.java, AdUiHelper.toJavaObjectType(Int::class))
        assertSame(String::class.java, AdUiHelper.toJavaObjectType(String::class))
        assertSame(Int::class.javaPrimitiveType, AdUiHelper.toJavaClass(Int::class))
    }

    @Test
    fun aMatchingLineCacheIsReusedAndAChangedStyleMakesANewOne() {
        // The resolver is built from the context so the cache can measure text.
        val resolver = createFontFamilyResolver(context)
        val density = Density(2f)
        val first = AdUiHelper.resolveLineCache(null, LayoutDirection.Ltr, TextStyle.Default, density, resolver)
        // Even with null passed as the previous cache, the same direction and style and an equal
        // but separate Density bring back the first instance. The helper therefore keeps it beyond
        // the argument and compares Density by value.
        assertSame(first, AdUiHelper.resolveLineCache(null, LayoutDirection.Ltr, first.style, Density(2f), resolver))
        // Passing first as the previous cache but switching the direction to Rtl must build a new
        // instance.
        assertFalse(first === AdUiHelper.resolveLineCache(first, LayoutDirection.Rtl, first.style, density, resolver))
    }

    @Test
    fun theHomePreloadFillsTheMainAdOnlyOnceTheAppIsLaunched() {
        // The preload coroutine writes the loaded main ad into this state.
        val ad = mutableStateOf<NativeAd?>(null)
        // NativeMainCoroutine is invoked as a suspending lambda over CoroutineScope, with
        // runBlocking's scope as receiver; its first argument is the launched state.
        @Suppress("UNCHECKED_CAST")
        fun preload(launched: Boolean) = runBlocking {
            (NativeMainCoroutine(mutableStateOf(launched), context, ad, null) as suspend CoroutineScope.() -> Unit)(this)
            // Runs whatever the preload posted to the main looper before the state is read.
            ShadowLooper.idleMainLooper()
        }
        // The app is not launched yet, so the ad state must stay null.
        preload(false)
        assertEquals(null, ad.value)
        // The same state object now receives an ad.
        preload(true)
        assertNotNull(ad.value)
    }
}
