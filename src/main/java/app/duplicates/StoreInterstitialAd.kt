/*
 * Callback for the interstitial load started in DuplicatesStartAction. A non-null ad replaces
 * viewModel.interstitialAd, while null leaves any earlier ad in place; variant is unused.
 */
package app.duplicates

import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd

class StoreInterstitialAd(
    private val viewModel: DuplicatesViewModel,
    private val variant: Int
) : Function1<InterstitialAd?, Unit> {

    override fun invoke(ad: com.google.android.gms.ads.interstitial.InterstitialAd?) {
        if (ad != null) {
            viewModel.interstitialAd = ad
        }
    }
}
