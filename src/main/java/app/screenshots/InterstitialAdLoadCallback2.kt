package app.screenshots

import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdLoadCallback2(val viewModel: ScreenshotsViewModel, val flag: Int): (InterstitialAd?) -> Unit {
    override fun invoke(p1: InterstitialAd?) {
        // Both flags behave the same: a null ad is ignored, so an ad loaded earlier is kept.
        when(flag) {
            0 -> {
                if(p1 != null) viewModel.interstitialAd = p1
            }
            else -> {
                if(p1 != null) viewModel.interstitialAd = p1
            }
        }
    }
}
