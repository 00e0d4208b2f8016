/*
 * Stores a newly loaded interstitial ad on the view model. A null result leaves any ad already
 * stored in place, and both kinds behave the same.
 */
package app.videocompress

import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialLoadCallback(
    private val viewModel: VideoCompressViewModel,
    private val kind: Int,
) : Function1<InterstitialAd?, Unit> {
    override fun invoke(interstitialAd: InterstitialAd?) {
        when (kind) {
            0 -> if (interstitialAd != null) viewModel.interstitialAd = interstitialAd
            else -> if (interstitialAd != null) viewModel.interstitialAd = interstitialAd
        }
    }
}
