/*
 * Shows the stored interstitial ad before moving on, or goes straight to the next step. With an ad
 * present, a non-subscribed user and ads enabled, the ad is shown with a FullScreenCallback that
 * carries the follow-up action. Otherwise the follow-up runs at once. With no ad stored, kind 0
 * finishes the view model and any other kind proceeds, so each kind ends in the same step whether
 * or not the ad is shown.
 */
package app.videocompress

import ads.FullScreenCallback
import android.content.Context
import androidx.activity.ComponentActivity
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

class ShowInterstitialAction(
    private val viewModel: VideoCompressViewModel,
    private val context: Context,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = viewModel
                val ctx = context
                val interstitial = vm.interstitialAd
                if (interstitial != null) {
                    // ViewModelAction kind 2 falls into its default branch, which calls finish and
                    // so matches the no-ad path below.
                    val afterAd = ViewModelAction(vm, 2)
                    // subscribers and users with ads disabled skip the interstitial
                    if (!ctx.getSharedPreferences("com.tordato.NotificationStatus", 0)
                            .getBoolean("isSubscription", false)
                    ) {
                        // isAds defaults to true, so a missing key counts as ads being enabled.
                        if (ctx.getSharedPreferences("com.tordato.NotificationStatus", 0).getBoolean("isAds", true)) {
                            // The follow-up is handed to the callback instead of being run here,
                            // and the callback is attached before show is called.
                            interstitial.setFullScreenContentCallback(
                                FullScreenCallback("INTERSTITIAL_VIDEO_COMPRESS", afterAd, ctx, 0),
                            )
                            // The context must be a ComponentActivity, or this cast throws
                            // ClassCastException.
                            interstitial.show(ctx as ComponentActivity)
                        } else {
                            afterAd.invoke()
                        }
                    } else {
                        afterAd.invoke()
                    }
                } else {
                    vm.finish()
                }
            }

            else -> {
                val vm = viewModel
                val ctx = context
                val interstitial = vm.interstitialAd
                if (interstitial != null) {
                    // ViewModelAction kind 0 calls proceed, which matches this branch's no-ad
                    // path.
                    val afterAd = ViewModelAction(vm, 0)
                    if (!ctx.getSharedPreferences("com.tordato.NotificationStatus", 0)
                            .getBoolean("isSubscription", false)
                    ) {
                        if (ctx.getSharedPreferences("com.tordato.NotificationStatus", 0).getBoolean("isAds", true)) {
                            interstitial.setFullScreenContentCallback(
                                FullScreenCallback("INTERSTITIAL_VIDEO_COMPRESS", afterAd, ctx, 0),
                            )
                            interstitial.show(ctx as ComponentActivity)
                        } else {
                            afterAd.invoke()
                        }
                    } else {
                        afterAd.invoke()
                    }
                } else {
                    vm.proceed()
                }
            }
        }
    }
}
