/*
 * Times a ping against the host stored in shared preferences, first while a local HTTP server is
 * listening and then after it has stopped. It also checks the network type label.
 */
package speedtest

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.tordato.expressclean.ui.screens.speedtest.SpeedTestViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/** The network check times the configured ping host: a server on 127.0.0.1, then nothing there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkCheckTest {
    @Test
    fun thePingIsTimedAgainstTheConfiguredHostAndIsMinusOneWhenNothingAnswers() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Port 0 lets the system pick a free port. With no handlers the server still answers, with
        // a 404, which is enough to be timed.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
        // commit writes synchronously, so the check below reads this URL.
        context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE).edit()
            .putString("SpeedTestPingUrl", "http://127.0.0.1:${server.address.port}/").commit()
        val viewModel = SpeedTestViewModel(SpeedTestRepository())
        val ping = mutableStateOf("")
        val check = NetworkCheckCoroutine(viewModel, context, ping, mutableStateOf(""), mutableStateOf(null))

        runBlocking { check.run() }
        // The ping is stored as a non-negative whole number.
        assertTrue(ping.value, ping.value.toLong() >= 0)
        assertTrue(viewModel.networkType.value in listOf("Wi-Fi", "Mobile Data", "Unknown"))

        // Stopping with no delay closes the port, so the next check cannot connect and stores -1.
        server.stop(0)
        runBlocking { check.run() }
        assertEquals("-1", ping.value)
    }
}
