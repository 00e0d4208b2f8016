/*
 * Reacts to an interstitial's full-screen lifecycle by logging each event and reporting it to
 * YandexMetrica. Mode 0 reports under the placement name, and every other mode reports under
 * SPLASH and writes the MutableState showing flag. Both modes run callback after the ad is
 * dismissed or fails to show, but not when it appears. Both count shown ads in a shared
 * preferences counter.
 */
package ads

import androidx.compose.runtime.MutableState
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.yandex.metrica.YandexMetrica
import utils.LogUtils

/**
 * In mode 0, target is a placement name. In any other mode, target is a MutableState<Boolean> flag that
 * is true while the ad is showing.
 */
class FullScreenCallback(
    private val target: Any,
    private val callback: (() -> Unit),
    private val context: Context,
    private val mode: Int
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Any mode other than 0 takes the flag branch, so a String target passed with such a mode
        // throws ClassCastException at the cast.
        when (mode) {
            0 -> {
                val name = target as String
                Log.i("mLogAds", "$name onAdDismissedFullScreenContent")
                // Reporting is wrapped so that an analytics exception cannot stop callback from
                // running.
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf("functions" to "onAdDismissedFullScreenContent")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogAds")
                }
                callback()
            }

            else -> {
                Log.i("mLogAdsTest", "onAdDismissedFullScreenContent")
                try {
                    YandexMetrica.reportEvent(
                        "SPLASH",
                        mapOf("functions" to "onAdDismissedFullScreenContent")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogAdsTest")
                }
                // The flag is cleared before callback runs, so code triggered by callback already
                // sees the ad as not showing.
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = false
                callback()
            }
        }
    }

    /**
     * A failure to show takes the same control path as a dismissal: the flag is reset and callback
     * runs. The report adds the error code and message.
     */
    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        when (mode) {
            0 -> {
                val name = target as String
                Log.e("mLogAds", "$name onAdFailedToShowFullScreenContent: $e")
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf(
                            "functions" to mapOf(
                                "onAdFailedToShowFullScreenContent" to mapOf(
                                    e.code.toString() to e.message.toString()
                                )
                            )
                        )
                    )
                } catch (ee: Exception) {
                    LogUtils.logException(ee, " onAdLoaded", "mLogAds")
                }
                callback()
            }

            else -> {
                Log.i("mLogAdsTest", "onAdFailedToShowFullScreenContent")
                try {
                    YandexMetrica.reportEvent(
                        "SPLASH",
                        mapOf(
                            "functions" to mapOf(
                                "onAdFailedToShowFullScreenContent" to mapOf(
                                    e.code.toString() to e.message.toString()
                                )
                            )
                        )
                    )
                } catch (ee: Exception) {
                    LogUtils.logException(ee, " onAdLoaded", "mLogAdsTest")
                }
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = false
                callback()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                val name = target as String
                Log.i("mLogAds", "$name onAdShowedFullScreenContent")
                val sp = context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
                // The counter grows only while it is at most 10, so it stops at 11. A stored 10
                // becomes 11, a stored 11 stays 11, and a missing key starts from 0.
                if (sp.getInt("AdsCount", 0) <= 10) {
                    // apply() updates the in-memory value at once and writes it to disk in the
                    // background.
                    sp.edit().putInt("AdsCount", sp.getInt("AdsCount", 0) + 1).apply()
                }
                try {
                    YandexMetrica.reportEvent(
                        name,
                        mapOf("functions" to "onAdShowedFullScreenContent")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogAds")
                }
            }

            else -> {
                // The same counter rule as mode 0, applied before reporting.
                val sp = context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
                if (sp.getInt("AdsCount", 0) <= 10) {
                    sp.edit().putInt("AdsCount", sp.getInt("AdsCount", 0) + 1).apply()
                }
                Log.i("mLogAdsTest", "onAdShowedFullScreenContent")
                try {
                    YandexMetrica.reportEvent(
                        "SPLASH",
                        mapOf("functions" to "onAdShowedFullScreenContent")
                    )
                } catch (e: Exception) {
                    LogUtils.logException(e, " onAdLoaded", "mLogAdsTest")
                }
                // Only this path sets the flag true. A later dismissal or show failure sets it
                // back to false.
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = true
            }
        }
    }
}
