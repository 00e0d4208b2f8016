/*
 * Starts interstitial and native ad loads. Each loader first reads two flags from a private
 * preferences file and returns without loading if the user is subscribed or ads are off.
 * Interstitial results go to InterstitialLoadCallback in its placement-name mode, which hands the
 * loaded ad to the listener. Native results go through two listeners that share one callback.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object AdLoaders {

    fun loadInterstitial(
        context: Context,
        adUnitID: String,
        placement: String,
        listener: (InterstitialAd) -> Unit
    ) {
        // Missing keys default to not subscribed and ads on, so a fresh install loads ads. Either
        // early return means the listener is never called.
        val gate = context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
        if (gate.getBoolean("isSubscription", false)) return
        if (!gate.getBoolean("isAds", true)) return

        val adRequest = AdRequest.Builder().build()
        // The placement name tags analytics events, and mode 0 makes the callback treat listener
        // as an (InterstitialAd) -> Unit.
        InterstitialAd.load(
            context,
            adUnitID,
            adRequest,
            InterstitialLoadCallback(placement, 0, listener)
        )
    }

    /**
     * The same listener receives the native ad on success via app.billing.NativeAdListener, and
     * receives null on failure via NativeAdListener.
     */
    fun loadNative(
        context: Context,
        placement: String,
        listener: (Any?) -> Unit
    ) {
        val gate = context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
        if (gate.getBoolean("isSubscription", false)) return
        if (!gate.getBoolean("isAds", true)) return

        // A single ad is requested with AdChoices at the bottom right, muted click-to-expand video
        // and several images.
        val adLoader = AdLoader.Builder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            .forNativeAd(app.billing.NativeAdListener(listener))
            .withAdListener(NativeAdListener(placement, listener))
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                    .setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(true)
                            .setClickToExpandRequested(true)
                            .build()
                    )
                    .setRequestMultipleImages(true)
                    .build()
            )
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }
}
