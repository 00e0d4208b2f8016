/*
 * Covers the speed test pieces. A reporter turns library speed reports into download info, keeping
 * the latest one in a holder and passing each to a callback. On finish it pads a fast run out to 7
 * s from the start with varied readings before the exact result. The file also checks that the
 * shown speed follows only a completed download, that a missing signal reading picks the weak
 * icon, and that finishing stores the reminder time.
 */
package speedtest

import androidx.compose.runtime.mutableStateOf
import app.model.SpeedtestDownloadInfo
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.model.SpeedTestMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class SpeedtestTest {
    /**
     * The report's octet rate is the bit rate divided by 8.
     */
    private fun report(bits: Long) = SpeedTestReport(SpeedTestMode.DOWNLOAD, 100f, 0, 1000, 1000, 1000, BigDecimal(bits / 8), BigDecimal(bits), 1)

    private fun reporter(startTime: Long, scope: kotlinx.coroutines.CoroutineScope, seen: MutableList<SpeedtestDownloadInfo>): Pair<SpeedResultReporter, Ref.ObjectRef<SpeedtestDownloadInfo>> {
        val holder = Ref.ObjectRef<SpeedtestDownloadInfo>()
        // The holder lets the test read the reporter's latest value directly, while the callback
        // collects every report in order.
        return SpeedResultReporter(startTime, scope, holder) { seen += it } to holder
    }

    @Test
    fun progressAndErrorsMapToDownloadInfo() {
        val seen = mutableListOf<SpeedtestDownloadInfo>()
        runBlocking {
            val (reporter, holder) = reporter(System.currentTimeMillis(), this, seen)
            // 42.7% is cut to 42, and 15,000,000 bits per second shows as 15.0.
            reporter.reportProgress(42.7f, report(15_000_000))
            assertEquals(SpeedtestDownloadInfo(15.0, 42, "DOWNLOAD"), holder.element)
            // An error replaces the value with zero speed, zero progress and the ERROR status.
            reporter.reportError(1, "timeout")
            assertEquals(SpeedtestDownloadInfo(0.0, 0, "ERROR"), holder.element)
        }
        assertEquals(2, seen.size)
    }

    @Test
    fun aLateFinishReportsTheExactResultOnce() {
        val seen = mutableListOf<SpeedtestDownloadInfo>()
        // The run began 8 s ago, past the 7 s mark, so only the exact result is reported:
        // 10,485,760 bits per second shows as 10.0.
        runBlocking { reporter(System.currentTimeMillis() - 8000, this, seen).first.finish(report(10_485_760)) }
        assertEquals(listOf(SpeedtestDownloadInfo(10.0, 100, "DOWNLOAD_COMPLETE")), seen)
    }

    @Test
    fun anEarlyFinishJittersAndEndsOnTheExactResult() {
        // Both runs end before 7 s, so extra readings between 9 and 11 come first, and the last
        // one must be exactly 10.0.
        for (elapsed in listOf(6750L, 6950L)) {
            val seen = mutableListOf<SpeedtestDownloadInfo>()
            runBlocking { reporter(System.currentTimeMillis() - elapsed, this, seen).first.finish(report(10_485_760)) }
            assertTrue("$elapsed ms: $seen", seen.isNotEmpty() && seen.all { it.status == "DOWNLOAD_COMPLETE" && it.downloadSpeed in 9.0..11.0 })
            assertEquals(10.0, seen.last().downloadSpeed, 0.0)
        }
    }

    @Test
    fun theShownSpeedMovesOnlyOnceTheDownloadIsComplete() {
        val status = mutableStateOf("")
        val speed = mutableStateOf(0.0)
        // A report still in progress updates the status but leaves the shown speed at 0.
        UpdateProgressCoroutine(status, mutableStateOf(SpeedtestDownloadInfo(30.0, 50, "DOWNLOAD")), speed).run()
        assertEquals("DOWNLOAD" to 0.0, status.value to speed.value)
        UpdateProgressCoroutine(status, mutableStateOf(SpeedtestDownloadInfo(30.0, 100, "DOWNLOAD_COMPLETE")), speed).run()
        // Once the download is complete, the shown speed takes the report's 30.0.
        assertEquals(30.0, speed.value, 0.0)
    }

    @Test
    fun aMissingSignalReadingShowsTheWeakIcon() {
        var icon: Any? = null
        // A null reading reaches the listener's callback as the weak-signal drawable.
        SignalStrengthListener(androidx.test.core.app.ApplicationProvider.getApplicationContext(), app.junk.ObserverAdapter(0) { icon = it }).onSignalStrengthsChanged(null)
        assertEquals(com.tordato.expressclean.R.drawable.signal_weak, icon)
    }

    @Test
    fun finishingATestStoresTheReminderTime() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        val before = System.currentTimeMillis()
        // The stored time is compared with a time read just before, so it must be the current time
        // at the call.
        SaveSpeedPushTimeCoroutine(context).run()
        assertTrue(context.getSharedPreferences("com.tordato.expressclean", android.content.Context.MODE_PRIVATE).getLong("SpeedPushTime", 0) >= before)
    }
}
