/*
 * Stores a loaded interstitial ad in the view model; for every adType, a null ad leaves the ad
 * stored earlier untouched.
 */
package app.imagecompress

import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdCallback(
    val viewModel: ImageCompressViewModel,
    val adType: Int
) : Function1<InterstitialAd?, Unit> {

    override fun invoke(ad: InterstitialAd?) {
        when (adType) {
            0 -> {
                if (ad != null) {
                    viewModel.interstitialAd = ad
                }
            }

            else -> {
                if (ad != null) {
                    viewModel.interstitialAd = ad
                }
            }
        }
    }
}
