/*
 * Routes the end of an image compression step either through an interstitial ad or straight to the
 * view model. Mode 0 ends in resetState and any other mode in onSuccess. The same outcome is given
 * both as the action handed to FullScreenCallback and as the no-ad fallback, so the result matches
 * whether or not an ad shows.
 */
package app.imagecompress

import android.content.Context
import android.app.Activity
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd
import ads.FullScreenCallback

internal class InterstitialAdAction(
    private val viewModel: ImageCompressViewModel,
    private val context: Context,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            // ImageCompressAction with mode 2 falls into its else branch, so this path resets
            // state as the onNoAd lambda does.
            0 -> showAd(
                interstitialAd = viewModel.interstitialAd,
                context = context,
                onAdComplete = ImageCompressAction(viewModel, 2)
            ) { viewModel.resetState() }

            else -> showAd(
                interstitialAd = viewModel.interstitialAd,
                context = context,
                onAdComplete = ImageCompressAction(viewModel, 0)
            ) { viewModel.onSuccess() }
        }
    }
}

// Shows the ad unless the user is subscribed or ads are turned off; then onAdComplete runs directly.
// Without a loaded ad, onNoAd runs instead.
private fun showAd(
    interstitialAd: InterstitialAd?,
    context: Context,
    onAdComplete: Function0<Unit>,
    onNoAd: () -> Unit
) {
    if (interstitialAd != null) {
        // Both flags come from the same preferences file opened with mode 0. A missing
        // isSubscription reads as not subscribed, and a missing isAds reads as ads on.
        if (!context.getSharedPreferences("com.tordato.NotificationStatus", 0)
                .getBoolean("isSubscription", false)
        ) {
            if (context.getSharedPreferences("com.tordato.NotificationStatus", 0).getBoolean("isAds", true)) {
                interstitialAd.fullScreenContentCallback =
                    FullScreenCallback("INTERSTITIAL_IMAGE_COMPRESS", onAdComplete, context, 0)
                // The context must be an Activity here or the cast throws.
                interstitialAd.show(context as Activity)
            } else {
                onAdComplete()
            }
        } else {
            onAdComplete()
        }
    } else {
        onNoAd()
    }
}
