package speedtest

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import com.google.android.gms.ads.nativead.NativeAd
import com.sun.net.httpserver.HttpServer
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.speedtest.SpeedTestScreen
import com.tordato.expressclean.ui.screens.speedtest.SpeedTestViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress

/**
 * The speed test run from its screen against a file served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedTestRunTest {
    private val fileSize = 4_000_000
    private lateinit var server: HttpServer

    @Before
    fun serve() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/test.bin") { exchange ->
            exchange.sendResponseHeaders(200, fileSize.toLong())
            exchange.responseBody.use { it.write(ByteArray(fileSize)) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun openScreen(): Triple<ComponentActivity, SpeedTestViewModel, ScreenDriver> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val address = "http://127.0.0.1:${server.address.port}/test.bin"
        activity.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE).edit()
            .putString("SpeedTestDownloadUrl", address).putString("SpeedTestPingUrl", address).commit()
        val viewModel = SpeedTestViewModel(SpeedTestRepository())
        activity.setContent { SpeedTestScreen({}, {}, mutableStateOf<NativeAd?>(null), viewModel) }
        return Triple(activity, viewModel, ScreenDriver(activity).also { it.settle() })
    }

    /** Lets the run go on (real time for the download thread, emulated time for the UI) until [done]. */
    private fun ScreenDriver.waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Snapshot.sendApplyNotifications()
            settle(100)
            Thread.sleep(20)
        }
        Snapshot.sendApplyNotifications()
        settle(500)
    }

    /**
     * One screen for both runs: Robolectric keeps Compose's main-thread dispatcher from one test to
     * the next in a sandbox, so a second test's screen would not recompose.
     */
    @Test
    fun aRunEndsOnTheMeasuredSpeedAndARunWithTheServerStoppedEndsInError() {
        val (activity, viewModel, screen) = openScreen()
        assertTrue(screen.texts().toString(), screen.texts().none { it.contains("Ping: -1 ms") })
        assertTrue(screen.tap("Start"))
        screen.waitFor { viewModel.downloadInfo.value.status == "DOWNLOAD_COMPLETE" }
        // The completed result is padded to 7 s from the start; the last report is the measured one.
        var last = viewModel.downloadInfo.value
        var quietSince = System.currentTimeMillis()
        screen.waitFor {
            if (viewModel.downloadInfo.value != last) { last = viewModel.downloadInfo.value; quietSince = System.currentTimeMillis() }
            System.currentTimeMillis() - quietSince > 1_000
        }
        val result = viewModel.downloadInfo.value
        assertEquals("DOWNLOAD_COMPLETE", result.status)
        assertEquals(100, result.progress)
        assertTrue("$result", result.downloadSpeed > 0.0)
        val figure = String.format("%.1f", result.downloadSpeed)
        assertTrue(screen.texts().toString(), figure in screen.texts())
        assertTrue(screen.texts().toString(), "Download speed: $figure Mbps" in screen.texts())
        // The run's interstitial showed once the result was in, and was cleared when it closed.
        val adLog = ShadowLog.getLogsForTag("mLogAds").map { it.msg }
        assertTrue("$adLog", adLog.containsAll(listOf("INTERSTITIAL_SPEED onAdShowedFullScreenContent", "Clean ")))
        assertNull(viewModel.interstitialAd)
        assertTrue(activity.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE).getLong("SpeedPushTime", 0) > 0)

        server.stop(0)
        assertTrue(screen.tap("Test again"))
        // Until the screen shows the error: on a busy machine it may come a while after the view model's.
        screen.waitFor { "The test could not reach the server" in screen.texts() }
        assertEquals("ERROR", viewModel.downloadInfo.value.status)
        assertTrue(screen.texts().toString(), "The test could not reach the server" in screen.texts())
    }
}
