/*
 * Turns speed-test state into a gauge value when run as a suspending block, and writes the result
 * into progressOutput. Download status is checked before upload status, so while a download is
 * starting, failed, running or complete, upload data is never read.
 */
package app.ads.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class UploadProgressCollector(
    private val downloadStatus: MutableState<app.model.SpeedtestDownloadInfo>,
    private val progressOutput: MutableState<Float>,
    private val percentState: MutableState<Float>,
    private val uploadStatus: MutableState<app.model.SpeedtestUploadInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // START and ERROR reset the output to zero before anything else is checked.
        if (downloadStatus.value.status == "START" || downloadStatus.value.status == "ERROR") {
            progressOutput.value = 0.0f
            return
        } else {
            if (downloadStatus.value.status == "DOWNLOAD" || downloadStatus.value.status == "DOWNLOAD_COMPLETE") {
                // Scales the measured speed by the percentage: with percentState 40 and
                // downloadSpeed 50, the output is 40 / 100 * 50 = 20.
                progressOutput.value = (percentState.value / 100 * downloadStatus.value.downloadSpeed).toFloat()
                return
            } else {
                // Reached only when the download status matches none of the four names above; an
                // upload status other than UPLOAD or UPLOAD_COMPLETE leaves progressOutput at its
                // previous value.
                if (uploadStatus.value.status == "UPLOAD" || uploadStatus.value.status == "UPLOAD_COMPLETE") {
                    progressOutput.value = (percentState.value / 100 * uploadStatus.value.uploadSpeed).toFloat()
                    return
                } else {
                    return
                }
            }
        }
    }
}
