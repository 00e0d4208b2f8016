/*
 * Receives interstitial load results, logs them and reports them to YandexMetrica. It then passes
 * the ad on in one of two ways chosen by mode. Mode 0 reports under the placement name and hands a
 * loaded ad to a function. Other modes report under SPLASH and write the ad and a loaded flag into
 * Compose state.
 */
package ads

import androidx.compose.runtime.MutableState
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.yandex.metrica.YandexMetrica
import utils.LogUtils

/**
 * Two modes share this type. In mode 0, target is a placement name and callback takes the loaded
 * ad. In any other mode, target is a MutableState<Boolean> flag and callback is a MutableState<InterstitialAd?>
 * slot. Passing the wrong shape throws ClassCastException.
 */
class InterstitialLoadCallback(
    private val target: Any,
    private val mode: Int,
    private val callback: Any
) : InterstitialAdLoadCallback() {

    /**
     * A failed load never touches callback in either mode. A mode-0 caller is simply not called,
     * and a state-mode ad slot keeps whatever it held.
     */
    override fun onAdFailedToLoad(e: LoadAdError) {
        when (mode) {
            0 -> {
                val name = target as String
                Log.e("mLogAds", "$name onAdFailedToLoad: $e   ${e.code}   ${e.message}")
                // Exceptions from reporting are caught and logged, so they never block the state
                // updates or the callback that follow.
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf(
                            "functions" to mapOf(
                                "onAdFailedToLoad" to mapOf(
                                    e.code.toString() to e.message.toString()
                                )
                            )
                        )
                    )
                } catch (ee: Exception) {
                    LogUtils.logException(ee, " onAdLoaded", "mLogAds")
                }
            }

            else -> {
                Log.e("mLogAdsTest", "SPLASH onAdFailedToLoad: ${e.message}")
                try {
                    YandexMetrica.reportEvent(
                        "SPLASH",
                        mapOf(
                            "functions" to mapOf(
                                "onAdFailedToLoad" to mapOf(
                                    e.code.toString() to e.message.toString()
                                )
                            )
                        )
                    )
                } catch (ee: Exception) {
                    LogUtils.logException(ee, " onAdLoaded", "mLogAdsTest")
                }
                // The ad slot is not cleared on failure, so the flag is the value to check after a
                // failed load.
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = false
            }
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        when (mode) {
            0 -> {
                val name = target as String
                Log.i("mLogAds", "$name onAdLoaded")
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf("functions" to "onAdLoaded")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogAds")
                }
                // Runs only on success and only after reporting. AdLoaders.loadInterstitial passes
                // its listener here.
                @Suppress("UNCHECKED_CAST")
                (callback as (InterstitialAd) -> Unit).invoke(ad)
            }

            else -> {
                Log.i("mLogAdsTest", "onAdLoaded")
                try {
                    YandexMetrica.reportEvent(
                        "SPLASH",
                        mapOf("functions" to "onAdLoaded")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogAdsTest")
                }
                // The ad slot is filled before the flag turns true, so an observer reacting to the
                // flag finds the ad already stored.
                @Suppress("UNCHECKED_CAST")
                (callback as MutableState<InterstitialAd?>).value = ad
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = true
            }
        }
    }
}
