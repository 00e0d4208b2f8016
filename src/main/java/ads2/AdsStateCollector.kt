/*
 * Picks how the splash ends from two shared-preference flags, subscription and ads. Subscribers
 * and users with ads turned off get the ad slot cleared and onAdDismissed wrapped for
 * ActionHelper.runWithStates. Users with ads on get an action built on isTimesUp instead.
 */
package ads2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.battery.SetBooleanAction
import app.ads.compose.ActionCallback
import helpers.ActionHelper

class AdsStateCollector(
    private val context: Context,
    private val interstitialAd: MutableState<Any?>,
    private val splashDuration: MutableState<Any?>,
    private val loadingProgress: MutableState<Any?>,
    private val onAdDismissed: () -> Unit,
    private val isTimesUp: MutableState<Boolean>,
) {
    suspend fun collect() {
        // isSubscription defaults to false when the key is missing, so a fresh install goes to the
        // ads check.
        val isSubscription =
            context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
                .getBoolean("isSubscription", false)
        if (isSubscription) {
            // interstitialAd is cleared before the dismiss callback runs, on both the subscription path
            // and the ads-off path.
            interstitialAd.value = null
            ActionHelper.runWithStates(splashDuration, loadingProgress, ActionCallback(onAdDismissed, 11))
        } else {
            // isAds defaults to true, so ads count as enabled until the key is stored as false.
            val isAllAdsEnabled =
                context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
                    .getBoolean("isAds", true)
            if (isAllAdsEnabled) {
                // interstitialAd is kept here and onAdDismissed is not passed, so leaving the
                // splash is left to code that reads isTimesUp, such as
                // InterstitialShowCoroutine.show.
                ActionHelper.runWithStates(splashDuration, loadingProgress, SetBooleanAction(
                    isTimesUp,
                    1
                )
                )
            } else {
                interstitialAd.value = null
                ActionHelper.runWithStates(splashDuration, loadingProgress, ActionCallback(onAdDismissed, 12))
            }
        }
    }
}
