/*
 * Builds the splash screen and wires its ad flow through remembered states shared by several
 * LaunchedEffect blocks. These effects time the splash, collect the view model's loading flow,
 * load an interstitial, track isResumed and decide when to show the ad or leave. isInitialized
 * keys the interstitial load effect. isAdLoaded keys both the timer effect and the show effect.
 * The show effect reruns whenever any of its four keys changes, so each state change gets a fresh
 * decision. The layout only reads loadingProgress.
 */
package ads2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.main.MainViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd
import dimens.scaledDp
import app.inject.SplashNavigation
import theme.progressTextStyle
import theme.subtitleTextStyle
import theme.titleTextStyle
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Composable
fun MainScreen(
    viewModel: MainViewModel,
    navigation: SplashNavigation
) {
    val context = LocalContext.current
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()
    val loadingProgress = remember { mutableStateOf(0f) }
    // Splash duration: longer when ads may be shown
    val splashDuration = remember {
        // Example: with no subscription and isAds unset this gives 10000L, while a subscription or
        // isAds false gives 6000L. remember keeps the first value across recompositions, so later
        // preference changes do not affect it.
        mutableStateOf(
            if (!context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
                    .getBoolean("isSubscription", false) && context.getSharedPreferences(
                    "com.tordato.NotificationStatus",
                    Context.MODE_PRIVATE
                ).getBoolean("isAds", true)
            ) 10000L else 6000L
        )
    }
    // These states start false or null and persist while the composable stays in composition. The
    // effects below coordinate only through them.
    val interstitialAd = remember { mutableStateOf<InterstitialAd?>(null) }
    val isAdLoaded = remember { mutableStateOf(false) }
    val isAdShown = remember { mutableStateOf(false) }
    val isTimesUp = remember { mutableStateOf(false) }
    val isResumed = remember { mutableStateOf(false) }
    val isInitialized = remember { mutableStateOf(false) }
    // The effect restarts every time isAdLoaded flips, and the previous timeout run is cancelled.
    LaunchedEffect(isAdLoaded.value) {
        // ReduceTimerAction gets isAdLoaded and splashDuration, with the effect's scope as
        // receiver and its continuation.
        suspendCoroutineUninterceptedOrReturn<Unit> { ReduceTimerAction(isAdLoaded, splashDuration, null).invoke(this, it) }
    }
    // Keyed on viewModel, so the loading flow is collected once and restarts only if a different
    // view model is passed.
    LaunchedEffect(viewModel) {
        MainLoadCoroutine(
            viewModel = viewModel,
            isInitialized = isInitialized,
            coroutineScope = coroutineScope,
            context = context,
            interstitialAd = interstitialAd,
            splashDuration = splashDuration,
            loadingProgress = loadingProgress,
            navigation = navigation,
            isTimesUp = isTimesUp
        ).load()
    }
    // The effect re-runs the interstitial load whenever isInitialized changes value.
    LaunchedEffect(isInitialized.value) {
        suspendCoroutineUninterceptedOrReturn<Unit> { InterstitialLoadAction(isInitialized, context, isAdLoaded, interstitialAd, null).invoke(this, it) }
    }
    // Also keyed on viewModel. It links the view model to isResumed, which the show effect needs
    // to be true before displaying the ad.
    LaunchedEffect(viewModel) {
        suspendCoroutineUninterceptedOrReturn<Unit> { MainViewModelAction(viewModel, isResumed, null).invoke(this, it) }
    }
    // navigation is passed as onAdDismissed, so SplashNavigation is used as a () -> Unit.
    // Dismissing the ad, a missing ad object and the timeout all call it.
    LaunchedEffect(isAdLoaded.value, isTimesUp.value, isResumed.value, isAdShown.value) {
        InterstitialShowCoroutine(
            isAdLoaded,
            isTimesUp,
            isResumed,
            isAdShown,
            navigation,
            interstitialAd,
            context
        ).show()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.splash_background),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Vertical gaps use scaledDp, while the logo keeps a fixed 250.dp.
            Spacer(
                modifier = Modifier.height(scaledDp(135))
            )
            Image(
                painter = painterResource(R.drawable.splash_logo),
                contentDescription = "",
                modifier = Modifier.size(250.dp)
            )
            Spacer(
                modifier = Modifier.height(scaledDp(32))
            )
            val title = stringResource(R.string.app_name).uppercase()
            Text(
                text = title,
                modifier = Modifier,
                style = titleTextStyle
            )
            Spacer(
                modifier = Modifier.height(scaledDp(16))
            )
            val center = stringResource(R.string.tips_of_today)
            Text(
                text = center,
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = subtitleTextStyle
            )

            Spacer(
                modifier = Modifier.height(scaledDp(227))
            )
            // Progress shows as a whole percentage truncated by toInt, so 42.9 shows 42%. Any
            // value at or above 100 shows 100%.
            val body = if (loadingProgress.value >= 100f)
                "100%"
            else
                "${loadingProgress.value.toInt()}%"
            Text(
                text = body,
                modifier = Modifier,
                style = progressTextStyle
            )

            Spacer(
                modifier = Modifier.height(scaledDp(111))
            )
        }
    }
}
