package app.elvifen

import android.content.Context
import ads.AdLoaders
import com.google.android.gms.ads.interstitial.InterstitialAd

// AdLoaders' loads under the names the compress start actions call them by.

/** = [AdLoaders.loadNative]. */
fun AdLoaders.loadNativeAd(context: Context, placement: String, listener: (Any?) -> Unit) = loadNative(context, placement, listener)

/** = [AdLoaders.loadInterstitial]. */
fun AdLoaders.loadInterstitialAd(context: Context, adUnitID: String, placement: String, listener: (InterstitialAd) -> Unit) =
    loadInterstitial(context, adUnitID, placement, listener)
