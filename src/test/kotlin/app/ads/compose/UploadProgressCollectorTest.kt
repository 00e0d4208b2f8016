/*
 * Checks how UploadProgressCollector sets the speed gauge from the download and upload states. The
 * gauge helper runs the collector once under runBlocking, with download speed 400, upload speed 80
 * and a 25 value held fixed. It returns what the collector left in the output state, which starts
 * at -1 so an untouched gauge can be told apart.
 */
package app.ads.compose

import androidx.compose.runtime.mutableStateOf
import app.model.SpeedtestDownloadInfo
import app.model.SpeedtestUploadInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UploadProgressCollectorTest {
    private fun gauge(download: String, upload: String, before: Float = -1f): Float {
        val out = mutableStateOf(before)
        runBlocking {
            UploadProgressCollector(mutableStateOf(SpeedtestDownloadInfo(400.0, 50, download)), out, mutableStateOf(25f), mutableStateOf(SpeedtestUploadInfo(80.0, 50, upload))).invoke(this)
        }
        return out.value
    }

    @Test
    fun theGaugeFollowsTheDownloadFirstThenTheUpload() {
        // An ERROR download sets the gauge to 0 even while the upload state reads UPLOAD.
        assertEquals(0f, gauge("ERROR", "UPLOAD"))
        // While downloading, the download decides the gauge, whatever the upload state.
        assertEquals(100f, gauge("DOWNLOAD", "UPLOAD"))
        assertEquals(20f, gauge("AWAIT", "UPLOAD_COMPLETE"))
        // With both states waiting, the collector leaves the output alone, so the -1 start value
        // comes back.
        assertEquals(-1f, gauge("AWAIT", "AWAIT"))
    }
}
