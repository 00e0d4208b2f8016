package app.ui.helpers

import android.content.Context
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.elvifen.HeadersBuilder
import app.imagecompress.ImageCompressor
import app.imagecompress.InterstitialAdAction
import app.media.MediaIndex
import app.model.ImageInfo
import app.model.SpeedtestDownloadInfo
import app.model.SpeedtestUploadInfo
import app.ui.main.ButtonHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import notifications.NotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import screenshots.ScreenshotsRepository
import java.io.File

/** The app's screens in app/ui/helpers/ComposeHelpers.kt, drawn through their own code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeHelpersScreensTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val screen = ScreenDriver(activity)
    private val ad = mutableStateOf<NativeAd?>(null)

    /**
     * Ends the test's composition and lets the main looper run out, with short real pauses for work
     * the test left on other threads (a state written there posts to the main looper). Compose's main
     * dispatcher is one for the whole run: when Robolectric clears the looper between tests while
     * that dispatcher still waits for its posted run or frame (the compress card's endless spinner
     * asks for a frame every frame; a state write asks for a run), it never runs again and no later
     * test's state change or effect comes through.
     */
    @After
    fun disposeTheContent() {
        activity.findViewById<ViewGroup>(android.R.id.content)!!.removeAllViews()
        repeat(5) { screen.settle(100); Thread.sleep(20) }
        screen.settle(100)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(20); screen.settle(100) }
        error("not reached; screen shows ${screen.texts()}")
    }

    @Test
    fun bigFilesScanLoadsTheFilesShowsItsLabelAndFinishesAt100() {
        val vm = ElviFenViewModel(HeadersBuilder().apply { entries = ArrayList() })
        var finished = 0
        activity.setContent { ComposeHelpers.elviFenAdSection(vm, { finished++ }, ButtonHandler(1), ad, currentComposer, 0) }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Please wait…", "0%")))
        waitFor { finished == 1 }
        assertTrue(screen.texts().toString(), screen.texts().contains("100%"))
    }

    @Test
    fun imageCompressProgressFirstShowsTheSpinnerWithItsPercentAndLabel() {
        val vm = ImageCompressViewModel(ImageCompressor())
        // Animations off, as a device can set them: under Robolectric the spinner's endless turn
        // would otherwise make every emulated millisecond a frame.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        activity.setContent { ComposeHelpers.compressionProgressCard(InterstitialAdAction(vm, activity, 1), ButtonHandler(1), ad, currentComposer, 0) }
        assertEquals(listOf("0%", "Compressing your images…"), screen.texts())
    }

    @Test
    fun notificationScanLoadsTheAppsAndGoesOnAt100() {
        val vm = NotificationCleanerViewModel(NotificationRepository())
        var next = 0
        activity.setContent { ComposeHelpers.notificationCleanerSection(0, currentComposer, ad, { next++ }, ButtonHandler(1), vm) }
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().contains("Looking for apps that post notifications…"))
        waitFor { next == 1 }
        // The app list load ran: it stamps the notification reminder's time.
        assertNotEquals(0L, context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE).getLong("NotificationPushTime", 0L))
    }

    @Test
    fun screenshotsScanLoadsTheScreenshotsAndGoesOnAt100() {
        val shot = File(Environment.getExternalStorageDirectory(), "DCIM/Screenshots/shot.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        MediaIndex.register(shot.absolutePath)
        val vm = ScreenshotsViewModel(ScreenshotsRepository())
        var next = 0
        activity.setContent { ComposeHelpers.screenshotsAdSection(vm, { next++ }, ButtonHandler(1), ad, currentComposer, 0) }
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().contains("Searching for screenshots…"))
        waitFor { next == 1 }
        runBlocking { vm.viewModelScope.coroutineContext.job.children.toList().forEach { it.join() } }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("shot.png"), (vm.screenshotsFlow.value as List<ImageInfo>).map { it.name })
    }

    @Test
    fun theSpeedGaugeShowsTheFigureOfTheRunningPhase() {
        val download = mutableStateOf(SpeedtestDownloadInfo(12.5, 40, "DOWNLOAD"))
        val upload = mutableStateOf(SpeedtestUploadInfo())
        val status = mutableStateOf("Testing download")
        activity.setContent { ComposeHelpers.speedTestResult(download, upload, status, currentComposer, 0) }
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("12.5", "Mbps", "Testing download")))
        download.value = SpeedtestDownloadInfo(0.0, 0, "START")
        waitFor { screen.texts().contains("0") }
    }

    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The nodes on screen that take a click. */
    private fun clickables() = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
        .filter { SemanticsActions.OnClick in it.config }
}
