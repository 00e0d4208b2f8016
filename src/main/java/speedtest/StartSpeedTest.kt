package speedtest

import android.content.Context
import com.tordato.expressclean.ui.screens.speedtest.SpeedTestViewModel
import kotlinx.coroutines.CoroutineScope

/** Starts a speed-test run: the interstitial load and the download test of [StartupAction]. */
fun startSpeedTest(coroutineScope: CoroutineScope, context: Context, viewModel: SpeedTestViewModel) {
    StartupAction(coroutineScope, context, viewModel).invoke()
}
