/*
 * Collects the view model's loading flow and passes each emitted value, together with the splash
 * states, to one SplashInitAction. collectLatest cancels the handling of a value as soon as a
 * newer one arrives, so only the most recent emission is sure to finish.
 */
package ads2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.main.MainViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.inject.SplashNavigation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MainLoadCoroutine(
    private val viewModel: MainViewModel,
    private val isInitialized: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val interstitialAd: MutableState<InterstitialAd?>,
    private val splashDuration: MutableState<Long>,
    private val loadingProgress: MutableState<Float>,
    private val navigation: SplashNavigation,
    private val isTimesUp: MutableState<Boolean>,
) {
    suspend fun load() {
        val loadingFlow = viewModel.loadingFlowView
        // One SplashInitAction is built for each load() call and reused for every emission. Its
        // last argument is null.
        val collector = SplashInitAction(
            isInitialized,
            coroutineScope,
            context,
            interstitialAd,
            splashDuration,
            loadingProgress,
            navigation,
            isTimesUp,
            null
        )
        // suspendCoroutineUninterceptedOrReturn hands the current continuation to
        // collector.invoke. That call either returns a result directly or suspends and resumes the
        // continuation later.
        loadingFlow.collectLatest { suspendCoroutineUninterceptedOrReturn { continuation -> collector.invoke(it, continuation) } }
    }
}
