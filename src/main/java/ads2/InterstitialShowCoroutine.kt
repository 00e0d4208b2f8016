/*
 * Decides, each time show() runs, whether to display the loaded interstitial, skip to
 * onAdDismissed, or do nothing, using four Compose states. The ad is shown only when the screen is
 * resumed, an ad is loaded and time is up. When time is up but no ad is loaded and none is on
 * screen, the splash is dismissed without an ad.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ads.FullScreenCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialShowCoroutine(
    private val isAdLoaded: State<Boolean>,
    private val isTimesUp: State<Boolean>,
    private val isResumed: State<Boolean>,
    private val isAdShown: MutableState<Boolean>,
    private val onAdDismissed: () -> Unit,
    private val interstitialAd: State<InterstitialAd?>,
    private val context: Context,
) {

    fun show() {
        Log.i(
            "mLogAdsTest",
            "isAppInForeground isAdLoading ${isAdLoaded.value} isTimesUp ${isTimesUp.value} isResumed ${isResumed.value} isAdShow ${isAdShown.value}"
        )
        // Example: resumed, loaded and times-up all true but interstitialAd null goes to
        // onAdDismissed, so a loaded flag without an ad object still ends the splash.
        if (isResumed.value && isAdLoaded.value && isTimesUp.value) {
            if (interstitialAd.value != null) {
                interstitialAd.value?.fullScreenContentCallback =
                    FullScreenCallback(
                        isAdShown,
                        onAdDismissed,
                        context,
                        1
                    )
                // The callback is set first, so the ad's show and dismissal reach it.
                // context must be an Activity, otherwise the cast throws ClassCastException.
                interstitialAd.value?.show(context as Activity)
            } else {
                onAdDismissed()
            }
        } else if (isTimesUp.value && !isAdLoaded.value && !isAdShown.value) {
            Log.i("mLogAdsTest", "isTimesUp")
            onAdDismissed()
        }
    }
}
