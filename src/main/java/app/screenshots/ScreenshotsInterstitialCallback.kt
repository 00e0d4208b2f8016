/*
 * Stores a loaded interstitial ad on the view model; both flag branches do the same, and a null ad
 * leaves any earlier stored ad in place.
 */
package app.screenshots

import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd

class ScreenshotsInterstitialCallback(val viewModel: ScreenshotsViewModel, val flag: Int): (InterstitialAd?) -> Unit {
    override fun invoke(ad: InterstitialAd?) {
        when(flag) {
            0 -> {
                if(ad != null) viewModel.interstitialAd = ad
            }
            else -> {
                if(ad != null) viewModel.interstitialAd = ad
            }
        }
    }
}
