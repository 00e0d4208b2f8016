/*
 * Starts the speed-test flow as a no-argument action. On the ad-and-download path, it asks for an
 * interstitial ad and then, inside viewModelScope, seeds a shared result holder with a zero
 * DOWNLOAD value. It then starts a download on an IO coroutine in the given scope, with two
 * listeners attached to a SpeedTestSocket. SpeedResultReporter fills the holder and forwards each
 * value to the view model.
 */
package speedtest

import ads.AdLoaders
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.model.SpeedtestDownloadInfo
import com.tordato.expressclean.ui.screens.speedtest.SpeedTestViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fr.bmartel.speedtest.SpeedTestSocket

/**
 * Types 0, 1 and 2 delegate to startSpeedTest. Any other value loads the interstitial and starts the
 * download test.
 */
class StartupAction(
    private val viewModel: SpeedTestViewModel,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val type: Int
) : () -> Unit {
    /**
     * This secondary constructor fixes type at 3, so actions built with it take the
     * ad-and-download path.
     */
    constructor(
        coroutineScope: CoroutineScope,
        context: Context,
        viewModel: SpeedTestViewModel
    ) : this(viewModel, coroutineScope, context, 3)

    override fun invoke() {
        when (type) {
            0, 1, 2 -> startSpeedTest(
                coroutineScope,
                context,
                viewModel
            )
            else -> {

                // The ad result reaches the view model through SpeedTestCallback type 1, which
                // keeps any earlier ad when the new result is null.
                AdLoaders.loadInterstitial(
                    context,
                    "ca-app-pub-0000000000000000/0000000000",
                    "INTERSTITIAL_SPEED",
                    SpeedTestCallback(
                        viewModel,
                        1
                    )
                )

                viewModel.viewModelScope.launch {
                    // Reports reach viewModel.downloadInfo through SpeedTestCallback type 0.
                    val onUpdate = SpeedTestCallback(
                        viewModel,
                        0
                    )
                    // The start time is taken before the socket is built and the listeners are
                    // attached, so the 7,000 ms window in SpeedResultReporter.finish includes
                    // setup and connection time.
                    val startTimePush = System.currentTimeMillis()
                    // The holder is shared with SpeedResultReporter, which replaces its element on
                    // every event. The seed value is used only until the first report arrives.
                    val downloadInfoState: Ref.ObjectRef<SpeedtestDownloadInfo> =
                        Ref.ObjectRef<SpeedtestDownloadInfo>()

                    downloadInfoState.element = SpeedtestDownloadInfo(
                        downloadSpeed = 0.0,
                        progress = 0,
                        status = "DOWNLOAD"
                    )


                    val internetSpeedMeter= SpeedTestSocket()


                    // The download runs on Dispatchers.IO in the passed scope rather than in
                    // viewModelScope, and the reporter's fluctuation loop also launches in that
                    // scope.
                    coroutineScope.launch(Dispatchers.IO) {

                        internetSpeedMeter.addSpeedTestListener(StopOnError(internetSpeedMeter))
                        internetSpeedMeter.addSpeedTestListener(
                            SpeedResultReporter(
                                startTimePush,
                                coroutineScope,
                                downloadInfoState,
                                onUpdate
                            )
                        )

                        // Start the download with progress reports every 100 ms
                        internetSpeedMeter.startDownload(
                            viewModel.repository.downloadUrl(context),
                            100
                        )

                    }
                }
            }
        }
    }
}
