/*
 * Runs one step of the junk-clean flow, chosen by kind, and every kind first requests a native ad
 * into nativeAd under its own placement name. Kind 1 starts an interstitial load, stamps the time
 * and moves to Cleaning, and kind 2 moves to Start. Kinds 0 and above 2 read the interstitial that
 * kind 1's load stored, and go on directly if none is there. Their next step is a
 * JunkCleanupAction, which is either run here or passed to the ad's full-screen callback.
 */
package app.junk

import ads.AdLoaders
import ads.FullScreenCallback
import app.elvifen.ValueSetterAction
import androidx.compose.runtime.MutableState
import android.app.Activity
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import com.google.android.gms.ads.nativead.NativeAd
import android.content.Context
import android.util.Log

class JunkStartAction(
    private val context: Context,
    private val viewModel: JunkViewModel,
    private val nativeAd: MutableState<NativeAd?>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                AdLoaders.loadNative(context, "NATIVE_JUNK_2", ValueSetterAction(nativeAd, 14))
                val interstitialAd = viewModel.interstitialAd
                // With no stored interstitial the flow moves to Info directly, which is the same
                // step cleanupAction would set.
                if (interstitialAd != null) {
                    val cleanupAction = JunkCleanupAction(viewModel, 1)
                    val prefs =
                        context.getSharedPreferences("com.tordato.NotificationStatus", 0)
                    // The subscription flag defaults to false, so a missing key leads on to the ad
                    // check below.
                    if (prefs.getBoolean("isSubscription", false)) {
                        cleanupAction()
                    } else {
                        val prefs2 =
                            context.getSharedPreferences("com.tordato.NotificationStatus", 0)
                        // isAds defaults to true, so the ad is shown unless the flag was stored as
                        // false. When it is shown, cleanupAction goes to the callback instead of
                        // running here.
                        if (prefs2.getBoolean("isAds", true)) {
                            interstitialAd.fullScreenContentCallback =
                                FullScreenCallback("INTERSTITIAL_JUNK", cleanupAction, context, 0)
                            // show takes an Activity. The cast throws unless context is an Activity.
                            interstitialAd.show(context as Activity)
                        } else {
                            cleanupAction()
                        }
                    }
                } else {
                    Log.i("mLogJunk", "Info")
                    viewModel.stateFlow.value = JunkStep.Info
                }
            }
            1 -> {
                AdLoaders.loadNative(context, "NATIVE_JUNK_3", ValueSetterAction(nativeAd, 11))
                // JunkAdResultHandler kind 0 stores a non-null loaded ad in
                // viewModel.interstitialAd, where kinds 0 and above 2 later look for it.
                AdLoaders.loadInterstitial(
                    context,
                    "ca-app-pub-0000000000000000/0000000000",
                    "INTERSTITIAL_JUNK",
                    JunkAdResultHandler(viewModel, 0)
                )
                // The start of this cleaning run is saved in milliseconds under JunkPushTime, in a
                // different preferences file from the ad and subscription flags.
                val currentTime = System.currentTimeMillis()
                context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
                    .edit().putLong("JunkPushTime", currentTime).apply()
                Log.i("mLogJunk", "Cleaning")
                viewModel.stateFlow.value = JunkStep.Cleaning
            }
            2 -> {
                AdLoaders.loadNative(context, "NATIVE_JUNK_4", ValueSetterAction(nativeAd, 15))
                Log.i("mLogJunk", "Start")
                viewModel.stateFlow.value = JunkStep.Start
            }
            else -> {
                AdLoaders.loadNative(context, "NATIVE_JUNK_5", ValueSetterAction(nativeAd, 10))
                val interstitialAd = viewModel.interstitialAd
                if (interstitialAd != null) {
                    // Here cleanup kind 0 shows success instead of moving to Info, and the null-ad
                    // branch below calls showSuccess to match.
                    val cleanupAction = JunkCleanupAction(viewModel, 0)
                    val prefs =
                        context.getSharedPreferences("com.tordato.NotificationStatus", 0)
                    if (prefs.getBoolean("isSubscription", false)) {
                        cleanupAction()
                    } else {
                        val prefs2 =
                            context.getSharedPreferences("com.tordato.NotificationStatus", 0)
                        if (prefs2.getBoolean("isAds", true)) {
                            interstitialAd.fullScreenContentCallback =
                                FullScreenCallback("INTERSTITIAL_JUNK", cleanupAction, context, 0)
                            interstitialAd.show(context as Activity)
                        } else {
                            cleanupAction()
                        }
                    }
                } else {
                    viewModel.showSuccess()
                }
            }
        }
    }
}
