package speedtest

import androidx.compose.runtime.MutableState
import app.ads.compose.UploadProgressCollector
import app.model.SpeedtestDownloadInfo
import app.model.SpeedtestUploadInfo
import kotlin.coroutines.Continuation

/** The gauge's needle from the speed test's state: [needle] = [sweep] / 100 x speed (UploadProgressCollector). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SpeedUpdateTask(download: MutableState<*>, needle: MutableState<*>, sweep: MutableState<*>, upload: MutableState<*>, continuation: Continuation<*>?) =
    UploadProgressCollector(download as MutableState<SpeedtestDownloadInfo>, needle as MutableState<Float>, sweep as MutableState<Float>,
        upload as MutableState<SpeedtestUploadInfo>)
