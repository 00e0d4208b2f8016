/*
 * Receives the result of an app open ad load, reports it to YandexMetrica under OPEN_APP and keeps
 * a loaded ad in AppOpenAdHolder.ad.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.yandex.metrica.YandexMetrica
import utils.LogUtils

class AppOpenLoadCallback(private val callback: (Boolean) -> Unit) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("mLogOpenAds", "onAdFailedToLoad: ${adError.message}")
        // Reporting errors are caught, so an analytics failure cannot skip the callback and the
        // reset below.
        try {
            YandexMetrica.reportEvent(
                "OPEN_APP",
                mapOf(
                    "functions" to mapOf(
                        "onAdFailedToLoad" to mapOf(
                            adError.code.toString() to adError.message.toString()
                        )
                    )
                )
            )
        } catch (e: Exception) {
            LogUtils.logException(e, " onAdLoaded", "mLogNativeAds")
        }
        // callback is only ever told false here. A successful load is signalled only by
        // AppOpenAdHolder.ad becoming non-null, and a failure clears any ad held from before.
        callback(false)
        AppOpenAdHolder.ad = null
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        Log.d("mLogOpenAdsTest", "onAdLoaded.")
        try {
            YandexMetrica.reportEvent(
                "OPEN_APP",
                mapOf("functions" to "onAdLoaded")
            )
        } catch (e: Exception) {
            LogUtils.logException(e, " onAdLoaded", "mLogOpenAdsTest")
        }
        AppOpenAdHolder.ad = ad
    }
}
