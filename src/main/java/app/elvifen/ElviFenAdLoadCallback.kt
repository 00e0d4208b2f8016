/*
 * Receives a possibly null InterstitialAd and stores it in the view model's interstitialAd. Both
 * kind branches do the same thing, and a null ad leaves the current value unchanged.
 */
package app.elvifen

import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd

class ElviFenAdLoadCallback(
    val viewModel: ElviFenViewModel,
    val kind: Int,
) : Function1<InterstitialAd?, Unit> {
    override operator fun invoke(ad: InterstitialAd?) {
        when (kind) {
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
