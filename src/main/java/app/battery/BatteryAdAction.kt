/*
 * Runs a battery-screen step when invoked, chosen by kind. Kind 0 requests a native ad, then
 * either shows the view model's interstitial or marks success directly. Any other kind requests a
 * different native ad and moves the status flow to the high tier. The loaded native ad reaches the
 * shared nativeAd state through AdStateCallback.
 */
package app.battery

import android.app.Activity
import ads.AdLoaders
import ads.FullScreenCallback
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.videocompress.AdStateCallback
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel
import com.google.android.gms.ads.nativead.NativeAd

internal class BatteryAdAction(
    private val context: Context,
    private val viewModel: BatteryViewModel,
    private val nativeAd: MutableState<NativeAd?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                AdLoaders.loadNative(context, "NATIVE_BATTERY_2", AdStateCallback(nativeAd, 14))

                val interstitialAd = viewModel.interstitialAd
                // With no interstitial ready, success is set at once, so this path does not wait
                // on an ad.
                if (interstitialAd != null) {
                    val onAdClosed: () -> Unit = { viewModel.setSuccess() }
                    // Both preference reads have defaults, so with nothing stored the subscription
                    // check passes, ads count as on, and the interstitial is shown.
                    if (!context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
                            .getBoolean("isSubscription", false)
                    ) {
                        if (context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
                                .getBoolean("isAds", true)
                        ) {
                            interstitialAd.fullScreenContentCallback =
                                FullScreenCallback("INTERSTITIAL_BATTERY", onAdClosed, context, 0)
                            // Here context must be an Activity, or the cast throws.
                            interstitialAd.show(context as Activity)
                        } else {
                            onAdClosed()
                        }
                    } else {
                        onAdClosed()
                    }
                } else {
                    viewModel.setSuccess()
                }
            }

            else -> {
                AdLoaders.loadNative(context, "NATIVE_BATTERY_3", AdStateCallback(nativeAd, 12))
                Log.i("mLogBattery", "Start")
                viewModel.statusFlow.value = BatteryStep.HIGH_TIER
            }
        }
    }
}
