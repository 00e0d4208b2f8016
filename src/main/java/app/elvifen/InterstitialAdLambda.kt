/*
 * Decides how a refresh of the view model runs when an interstitial is due. With no loaded ad it
 * only resets state. Otherwise it reads a subscription flag and an ads flag from the same private
 * shared preferences file. It then either attaches the refresh action to a full-screen callback
 * and shows the ad, or runs the refresh at once.
 */
package app.elvifen

import android.content.Context
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import ads.FullScreenCallback
import android.app.Activity

/**
 * Shows the view model's interstitial before running a refresh action, unless the user is
 * subscribed or ads are off. kind only selects the ElviFenRefreshAction variant, 0 or 1.
 */
class InterstitialAdLambda(@JvmField val viewModel: ElviFenViewModel, @JvmField val context: Context, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val ad = viewModel.interstitialAd
                if (ad != null) {
                    val action = ElviFenRefreshAction(viewModel, 0)
                    // Missing keys default to not subscribed and ads on, so a fresh install with
                    // no saved flags reaches the ad path.
                    val isSubscribed =
                        context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
                            .getBoolean("isSubscription", false)
                    if (!isSubscribed) {
                        val adsEnabled = context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
                            .getBoolean("isAds", true)
                        if (adsEnabled) {
                            ad.fullScreenContentCallback = FullScreenCallback("INTERSTITIAL_LARGE", action, context, (0))
                            // context must be an Activity or the cast throws. The action is handed to
                            // the callback here rather than run directly.
                            ad.show(context as Activity)
                        } else {
                            // With ads switched off the refresh runs at once and the ad object is
                            // left untouched: no callback is set on it.
                            action()
                        }
                    } else {
                        action()
                    }
                } else {
                    // No refresh action is built on this path, so the view model is only reset and
                    // no refresh happens.
                    viewModel.resetState()
                }
                // Every path returns Unit, so a caller cannot tell whether the ad was shown.
                Unit
            }
            else -> {
                val ad = viewModel.interstitialAd
                if (ad != null) {
                    val action = ElviFenRefreshAction(viewModel, 1)
                    val isSubscribed =
                        context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
                            .getBoolean("isSubscription", false)
                    if (!isSubscribed) {
                        val adsEnabled = context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
                            .getBoolean("isAds", true)
                        if (adsEnabled) {
                            ad.fullScreenContentCallback = FullScreenCallback("INTERSTITIAL_LARGE", action, context, (0))
                            ad.show(context as Activity)
                        } else {
                            action()
                        }
                    } else {
                        action()
                    }
                } else {
                    viewModel.resetState()
                }
                Unit
            }
        }
    }
}
