package speedtest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.SpeedtestDownloadInfo
import kotlin.random.Random

class UpdateProgressCoroutine(
    private val showBestServerUI: MutableState<String>,
    private val currentDownload: State<SpeedtestDownloadInfo>,
    private val currentSpeedTest: MutableState<Double>
) {
    /**
     * The status is always copied. Only at DOWNLOAD_COMPLETE does the shown speed change, shifted
     * up or down by a random value in [0, 1).
     */
    fun run() {
        showBestServerUI.value = currentDownload.value.status
        if (showBestServerUI.value == "DOWNLOAD_COMPLETE") {

            val randomTrendValue = Random.Default.nextBoolean()
            if (randomTrendValue) {
                currentSpeedTest.value = currentDownload.value.downloadSpeed + Random.Default.nextDouble()
            } else {
                currentSpeedTest.value = currentDownload.value.downloadSpeed - Random.Default.nextDouble()
            }
        }
    }
}
