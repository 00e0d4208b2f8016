/*
 * Shows the stored interstitial ad before the success screen, or goes straight to showSuccess;
 * flag 0 passes 1 to ViewModelRefreshAction, and any other flag passes 0.
 */
package app.screenshots

import android.app.Activity
import android.content.Context
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import ads.FullScreenCallback

class ShowInterstitialAction(val viewModel: ScreenshotsViewModel, val context: Context, val flag: Int): () -> Unit {
    override fun invoke() {
        when(flag) {
            0 ->
                show(1)
            else ->
                show(0)
        }
    }

    /**
     * The ad is shown only when isSubscription is false (default false) and isAds is true (default
     * true), with FullScreenCallback given the refresh action. Otherwise refresh runs at once, and
     * with no ad loaded showSuccess runs directly.
     */
    private fun show(flag: Int) =
        if(viewModel.interstitialAd != null) {
            val refresh = ViewModelRefreshAction(viewModel, flag)
            if (!context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE).getBoolean("isSubscription", false)) {
                if (context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE).getBoolean("isAds", true)) {
                    viewModel.interstitialAd!!.fullScreenContentCallback = FullScreenCallback("INTERSTITIAL_SCREENSHOTS", refresh, context, 0)
                    viewModel.interstitialAd!!.show(context as Activity)
                } else refresh()
            } else refresh()
        }
        else viewModel.showSuccess()
}
