/*
 * Runs the non-UI helpers of ComposeHelpers one at a time under Robolectric: placeholder
 * formatting, binary search over paragraph ranges, cursor column lookup, media track and encoder
 * setup, image-loader sharing, list freezing and result unwrapping. Each test builds its own
 * inputs, with Robolectric shadows supplying the extractor's tracks and the codec list. It then
 * checks the returned value or the keys written into a MediaFormat. The file-wide suppression lets
 * these tests call members that Kotlin visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.helpers

import android.database.MatrixCursor
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCodecInfo.EncoderCapabilities
import android.media.MediaExtractor
import android.media.MediaFormat
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphInfo
import coil.Coil
import coil.ImageLoader
import listbuilders.BuiltList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import singletons.InstanceCache
import java.lang.reflect.Proxy

// The plain helpers of ComposeHelpers (its library pieces), run through the file's own functions.
@RunWith(RobolectricTestRunner::class)
class ComposeHelpersPlainTest {

    @Test
    fun lenientFormatFillsPlaceholdersAndKeepsTheRest() {
        // There are two placeholders but one argument: the first %s takes 1 and the second is left
        // as written.
        assertEquals("x=1 y=%s", ComposeHelpers.lenientFormat("x=%s y=%s", 1))
        // Arguments beyond the placeholders are appended in square brackets, with null printed as
        // null. So 1 fills the single %s, and 2 and null become [2, null].
        assertEquals("x=1 [2, null]", ComposeHelpers.lenientFormat("x=%s", 1, 2, null))
        // Only %s is filled and %d stays as text, so "a" goes into the second slot.
        assertEquals("%d=a", ComposeHelpers.lenientFormat("%d=%s", "a"))
        val failing = object {
            override fun toString(): String = throw IllegalStateException("no text")
        }
        // A toString that throws does not escape. The argument is shown in angle brackets,
        // followed by the exception's class. Only the opening and the ending of that text are
        // pinned.
        val shown = ComposeHelpers.lenientFormat("v=%s", failing)
        assertTrue(shown, shown.startsWith("v=<") && shown.endsWith(" threw java.lang.IllegalStateException>"))
    }

    @Test
    fun indexOfRangeContainingSearchesSortedParagraphs() {
        // This proxy Paragraph answers every call with null. The range searches below pass without
        // a real text layout.
        val paragraph = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Paragraph::class.java)) { _, _, _ -> null } as Paragraph
        val ranges = listOf(ParagraphInfo(paragraph, 0, 5, 0, 2, 0f, 10f), ParagraphInfo(paragraph, 5, 9, 2, 3, 10f, 20f))
        assertEquals(0, ComposeHelpers.indexOfRangeContaining(0, ranges))
        assertEquals(1, ComposeHelpers.indexOfRangeContaining(7, ranges))
        // 12 lies past both ranges, so the insertion point is 2 and the result is -(2) - 1 = -3,
        // as a binary search miss.
        assertEquals(-3, ComposeHelpers.indexOfRangeContaining(12, ranges))
        // An empty list has insertion point 0, which gives -1.
        assertEquals(-1, ComposeHelpers.indexOfRangeContaining(3, emptyList<ParagraphInfo>()))
        assertEquals(1, ComposeHelpers.indexOfLineRangeContaining(2, ranges))
        assertEquals(-3, ComposeHelpers.indexOfLineRangeContaining(3, ranges))
    }

    @Test
    fun columnIndexOrThrowFindsPlainAndQuotedNamesAndListsTheColumnsOtherwise() {
        val cursor = MatrixCursor(arrayOf("_id", "name", "`size`"))
        assertEquals(1, ComposeHelpers.columnIndexOrThrow(cursor, "name"))
        // The bare name "size" still matches the column stored with backticks around it.
        assertEquals(2, ComposeHelpers.columnIndexOrThrow(cursor, "size"))
        try {
            ComposeHelpers.columnIndexOrThrow(cursor, "date")
            fail("a missing column must throw")
        } catch (e: IllegalArgumentException) {
            // The message lists every column as stored, backticks included, joined by a comma and
            // a space.
            assertEquals("column 'date' does not exist. Available columns: _id, name, `size`", e.message)
        }
    }

    @Test
    fun findTrackIndexGivesTheFirstTrackOfTheKindOrMinusFive() {
        val path = "/sdcard/clip.mp4"
        val source = DataSource.toDataSource(path)
        // In this shadowed file, track 0 is audio and track 1 is video.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), ByteArray(16))
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 320, 240), ByteArray(16))
        val extractor = MediaExtractor()
        extractor.setDataSource(path)
        // true selects the video track (1) and false the audio track (0).
        assertEquals(1, ComposeHelpers.findTrackIndex(extractor, true))
        assertEquals(0, ComposeHelpers.findTrackIndex(extractor, false))

        val audioOnly = "/sdcard/song.m4a"
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audioOnly), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), ByteArray(16))
        val songExtractor = MediaExtractor()
        songExtractor.setDataSource(audioOnly)
        // A file with no track of the asked kind gives -5.
        assertEquals(-5, ComposeHelpers.findTrackIndex(songExtractor, true))
    }

    @Test
    fun configureVideoEncoderTakesTheFirstEncodersBestProfileAndTheSourceFrameSettings() {
        // Main and High are given at the same level, and the check below expects High to be
        // chosen.
        val main = CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileMain; level = CodecProfileLevel.AVCLevel31 }
        val high = CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel31 }
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1920, 1080))
            .setIsEncoder(true)
            .setProfileLevels(arrayOf(main, high))
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatSurface))
            .build()
        // Registers one encoder, after which hasQtiAvcCodec reports true.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.qti.avc.encoder").setIsEncoder(true).setCapabilities(capabilities).build()
        )
        assertTrue(ComposeHelpers.hasQtiAvcCodec())

        val source = MediaFormat.createVideoFormat("video/avc", 640, 360).apply {
            // The source's frame rate and colour standard are copied to the output. The source
            // sets no colour range, so the output gets none either.
            setInteger("frame-rate", 24)
            setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT709)
        }
        val output = MediaFormat.createVideoFormat("video/avc", 640, 360)
        ComposeHelpers.configureVideoEncoder(source, output, 2_000_000)
        assertEquals(CodecProfileLevel.AVCProfileHigh, output.getInteger(MediaFormat.KEY_PROFILE))
        assertEquals(24, output.getInteger(MediaFormat.KEY_FRAME_RATE))
        // These are fixed settings: an I-frame interval of 1, constant bit rate and surface input.
        // The bit rate is the value passed in.
        assertEquals(1, output.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL))
        assertEquals(2_000_000, output.getInteger(MediaFormat.KEY_BIT_RATE))
        assertEquals(EncoderCapabilities.BITRATE_MODE_CBR, output.getInteger(MediaFormat.KEY_BITRATE_MODE))
        assertEquals(CodecCapabilities.COLOR_FormatSurface, output.getInteger(MediaFormat.KEY_COLOR_FORMAT))
        assertEquals(MediaFormat.COLOR_STANDARD_BT709, output.getInteger(MediaFormat.KEY_COLOR_STANDARD))
        assertFalse(output.containsKey(MediaFormat.KEY_COLOR_RANGE))
    }

    @Test
    fun getOrCreateInstancePrefersTheProvidedLoaderElseBuildsOneSharedLoader() {
        // Coil's singleton and InstanceCache live for the whole process. Both are cleared so that
        // the loader checked below is the one built by this composition.
        Coil.reset()
        InstanceCache.instance = null
        val local = staticCompositionLocalOf<ImageLoader?> { null }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val provided = ImageLoader.Builder(activity).build()
        var fromCache: ImageLoader? = null
        var fromLocal: ImageLoader? = null
        var again: ImageLoader? = null
        activity.setContent {
            // With the local left at its null default, a loader is built and cached. The second
            // call must return that same object.
            fromCache = ComposeHelpers.getOrCreateInstance(local, currentComposer)
            again = ComposeHelpers.getOrCreateInstance(local, currentComposer)
            // Inside the provider, the local's value is returned instead of the cached loader.
            CompositionLocalProvider(local provides provided) {
                fromLocal = ComposeHelpers.getOrCreateInstance(local, currentComposer)
            }
        }
        ShadowLooper.idleMainLooper()
        assertNotNull(fromCache)
        assertSame(fromCache, again)
        assertSame(fromCache, InstanceCache.instance)
        // The built loader is coil's own singleton too.
        assertSame(fromCache, Coil.imageLoader(activity))
        assertSame(provided, fromLocal)
    }

    @Test
    fun finishListMakesTheBuilderReadOnlyAndSharesTheEmptyList() {
        val builder = BuiltList()
        builder.add("a")
        // finishList returns the same builder, now frozen, and not a copy.
        val built = ComposeHelpers.finishList(builder)
        assertSame(builder, built)
        try {
            built.add("b")
            fail("a finished list must refuse changes")
        } catch (e: UnsupportedOperationException) {
            assertEquals(listOf("a"), built)
        }
        // An empty builder is swapped for the shared EMPTY instance.
        assertSame(BuiltList.EMPTY, ComposeHelpers.finishList(BuiltList()))
    }

    @Test
    fun throwIfFailureRethrowsOnlyAWrappedException() {
        // Plain values and null pass through without throwing. Only a result made by wrapResult is
        // unwrapped, and its original cause is rethrown as the same object.
        ComposeHelpers.throwIfFailure("value")
        ComposeHelpers.throwIfFailure(null)
        val cause = IllegalStateException("boom")
        try {
            ComposeHelpers.throwIfFailure(ComposeHelpers.wrapResult(cause))
            fail("a wrapped failure must be rethrown")
        } catch (e: IllegalStateException) {
            assertSame(cause, e)
        }
    }
}
