/*
 * Tests the compression parts apart from the full app. It covers ImageCompressor.compressImages
 * for each quality name, including skipping unusable inputs, and how results reach
 * ImageCompressViewModel. Further cases are loadImages filtering and order, continuing after a
 * loaded interstitial, state moves and selection, the delete prompt and the short-delay step.
 */
package app.imagecompress

import android.graphics.Bitmap
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.media.MediaIndex
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun seededImage(name: String): ImageInfo {
        // A fixed seed gives every image made here the same pixels, so output sizes compare fairly
        // across qualities.
        val random = Random(7)
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 48) bitmap.setPixel(x, y, random.nextInt() or (0xFF shl 24))
        val file = tmp.newFile(name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return ImageInfo(name, file.path, file.length())
    }

    private fun compress(images: List<ImageInfo>, quality: String): ArrayList<ImageInfo> {
        var outputs: ArrayList<ImageInfo>? = null
        // compressImages gets the runBlocking scope and reports its outputs through the callback.
        // runBlocking returns only after work launched in that scope is done, so outputs is set by
        // the time of the !!.
        runBlocking { ImageCompressor().compressImages(context, ArrayList(images), quality, this) { outputs = it } }
        return outputs!!
    }

    @Test
    fun eachQualityWritesOneJpegIntoTheCompressedFolderSmallerForStrongerCompression() {
        val image = seededImage("photo.png")
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "\u0421ompressed")
        // Each quality name becomes the suffix of the output file name, and the recorded size must
        // match the file on disk.
        val sizes = listOf("HIGH", "MEDIUM", "LOW").associateWith { quality ->
            val out = compress(listOf(image), quality).single()
            assertEquals(File(folder, "photo_$quality.jpg").path, out.path)
            assertEquals(File(out.path).length(), out.size)
            out.size
        }
        // By size, HIGH < MEDIUM < LOW: the name sets the strength of compression, so HIGH yields
        // the smallest file.
        assertTrue(sizes.toString(), sizes.getValue("HIGH") < sizes.getValue("MEDIUM") && sizes.getValue("MEDIUM") < sizes.getValue("LOW"))
        // A second run replaces the file of that name and quality.
        assertEquals(sizes.getValue("LOW"), compress(listOf(image), "LOW").single().size)
        assertEquals(3, folder.list()!!.size)
    }

    @Test
    fun missingOrUndecodableImagesAreSkipped() {
        // An empty file, a path with no file and a directory with an image name: none of them
        // decodes.
        val broken = ImageInfo("broken.png", tmp.newFile("broken.png").path, 0)
        val missing = ImageInfo("gone.png", File(tmp.root, "gone.png").path, 0)
        val unreadable = ImageInfo("album.png", tmp.newFolder("album.png").path, 0)
        val outputs = compress(listOf(missing, broken, unreadable, seededImage("kept.png")), "MEDIUM")
        // Only the decodable image yields an output, named after it with the MEDIUM suffix.
        assertEquals(listOf("kept_MEDIUM.jpg"), outputs.map { it.name })
    }

    @Test
    fun resultsGoToTheViewModelAfterTheCheckedOriginals() {
        val vm = ImageCompressViewModel(ImageCompressor())
        val first = ImageInfo("a.jpg", "/x/a.jpg", 1, checked = true)
        val second = ImageInfo("b.jpg", "/x/b.jpg", 1)
        val output = ImageInfo("a_LOW.jpg", "/d/a_LOW.jpg", 1)
        // A checked and an unchecked original, with one output handed to the callback.
        ImageListFilterCallback(vm, mutableStateOf(listOf(first, second)), 0).invoke(arrayListOf(output))
        assertEquals(listOf(output), vm.compressionResultsView.value)
        // selectedImages starts empty. The first non-empty value, awaited for at most 30 seconds,
        // holds the checked original followed by the output.
        assertEquals(listOf(first, output), runBlocking { withTimeout(30_000) { vm.selectedImages.first { it.isNotEmpty() } } })
        // The results list pairs each original with its output.
        assertEquals(listOf(first to output), runBlocking { withTimeout(30_000) { vm.resultPairs.first { it.isNotEmpty() } } })
    }

    @Test
    fun loadingKeepsPrimaryStorageImagesInReverseQueryOrder() {
        // Primary storage root as Robolectric's environment reports it.
        val primary = Environment.getExternalStorageDirectory().path
        // A pending row has no path yet.
        MediaIndex.register("$primary/DCIM/a.jpg", null, "/sdcard1/b.jpg", "$primary/Pictures/c.jpg")
        val vm = ImageCompressViewModel(ImageCompressor())
        loadImages(vm, context)
        // Only rows under primary storage are kept: the null path and the other volume drop out.
        // The order is reversed, with c before a.
        assertEquals(listOf("c.jpg", "a.jpg"), vm.images.value.map { it.name })
        // Loaded images all start unchecked.
        assertTrue(vm.images.value.none { it.checked })
    }

    @Test
    fun continuingAfterTheLoadedInterstitialGoesBackToOptionsOrOnToTheResults() {
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val vm = ImageCompressViewModel(ImageCompressor())
        // Loads an interstitial through the ads SDK with a load callback that carries
        // InterstitialAdCallback for this view model. Idling the looper delivers the load.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, "unit", com.google.android.gms.ads.AdRequest.Builder().build(),
            ads.InterstitialLoadCallback("INTERSTITIAL_IMAGE_COMPRESS", 0, InterstitialAdCallback(vm, 0)))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // With 1, the state still reads IDLE right after invoke and becomes a SuccessResult only
        // once the main looper runs.
        InterstitialAdAction(vm, activity, 1).invoke()
        assertEquals(CompressIdleState.IDLE, vm.uiState.value)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(vm.uiState.value is SuccessResult)
        // With 0, the state goes back to INFO once the looper runs.
        InterstitialAdAction(vm, activity, 0).invoke()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(CompressIdleState.INFO, vm.uiState.value)
    }

    @Test
    fun statusMovesFromIdleToInfoToSuccessAndSelectionFlipsOneImage() {
        val vm = ImageCompressViewModel(ImageCompressor())
        vm.images.value = listOf(ImageInfo("a.jpg", "/x/a.jpg", 1), ImageInfo("b.jpg", "/x/b.jpg", 1))
        // Toggle 1 on, set 0 on, toggle 1 off: the result is [true, false]. Selection changes
        // leave the state at IDLE.
        vm.toggleSelection(1)
        vm.setSelected(0, true)
        vm.toggleSelection(1)
        assertEquals(listOf(true, false), vm.images.value.map { it.checked })
        assertEquals(CompressIdleState.IDLE, vm.uiState.value)
        // resetState moves the state to INFO, and onSuccess moves it on to a SuccessResult.
        vm.resetState()
        assertEquals(CompressIdleState.INFO, vm.uiState.value)
        vm.onSuccess()
        assertTrue(vm.uiState.value is SuccessResult)
    }

    @Test
    fun tappingAResultAsksToDeleteItAndTheProgressGoesOnOnceDone() {
        val index = androidx.compose.runtime.mutableStateOf<Int?>(null)
        val path = androidx.compose.runtime.mutableStateOf<String?>(null)
        val ask = androidx.compose.runtime.mutableStateOf(false)
        // The tap stores the index given at construction, not one derived from the item. It also
        // stores the item's path and raises the ask flag.
        ItemSelectionHandler(index, 2, path, ask).invoke(ImageInfo("a_LOW.jpg", "/d/a_LOW.jpg", 1))
        assertEquals(Triple(2, "/d/a_LOW.jpg", true), Triple(index.value, path.value, ask.value))
        var next = 0
        // With the awaited flag already true, the step calls the next action once and returns
        // inside runBlocking.
        runBlocking { ShortDelayCoroutine(androidx.compose.runtime.mutableStateOf(true)) { next++ }.invoke(this) }
        assertEquals(1, next)
    }
}
