/*
 * Ends the duplicates flow through viewModel.onSuccess, showing the stored interstitial first when
 * there is one and the preferences allow ads. Without an ad, onSuccess runs at once. When
 * isSubscription is true or isAds is false, onAdDone runs immediately. Otherwise the ad is shown
 * and FullScreenCallback receives onAdDone.
 */
package app.duplicates

import ads.FullScreenCallback
import android.content.Context
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel

class ShowInterstitialAction(
    private val viewModel: DuplicatesViewModel,
    private val context: Context,
    private val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        val ctx = context
        val ad = viewModel.interstitialAd
        if (ad != null) {
            // The chosen variant has no effect, because DuplicatesViewModelAction ignores it.
            val onAdDone = DuplicatesViewModelAction(viewModel, if (variant == 0) 0 else 1)
            // Missing keys default to not subscribed and ads allowed, so the ad is shown until
            // those preferences say otherwise.
            if (!ctx.getSharedPreferences("com.tordato.NotificationStatus", 0)
                    .getBoolean("isSubscription", false)
            ) {
                if (ctx.getSharedPreferences("com.tordato.NotificationStatus", 0)
                        .getBoolean("isAds", true)
                ) {
                    ad.setFullScreenContentCallback(
                        FullScreenCallback(
                            "INTERSTITIAL_DUPLICATES",
                            onAdDone,
                            ctx,
                            0
                        )
                    )
                    // Requires context to be an Activity; any other Context throws
                    // ClassCastException.
                    ad.show(ctx as android.app.Activity)
                } else {
                    onAdDone.invoke()
                }
            } else {
                onAdDone.invoke()
            }
        } else {
            viewModel.onSuccess()
        }
    }
}
