package speedtest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.SpeedtestDownloadInfo

class UpdateProgressCoroutine(
    private val showBestServerUI: MutableState<String>,
    private val currentDownload: State<SpeedtestDownloadInfo>,
    private val currentSpeedTest: MutableState<Double>
) {
    /**
     * The status is always copied. Only at DOWNLOAD_COMPLETE does the shown speed change, to the
     * reported speed.
     */
    fun run() {
        showBestServerUI.value = currentDownload.value.status
        if (showBestServerUI.value == "DOWNLOAD_COMPLETE") {

            currentSpeedTest.value = currentDownload.value.downloadSpeed
        }
    }
}
