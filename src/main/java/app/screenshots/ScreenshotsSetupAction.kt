/*
 * Prepares the screenshots screen when invoked, in one of two ways chosen by flag. With flag 0 it
 * requests a native ad into nativeAdState, plus an interstitial that
 * ScreenshotsInterstitialCallback stores on the view model. It then records the current time in
 * shared preferences, may schedule a recurring ScreenshotsPushWorker, and moves the view model to
 * DeleteState. Any other flag only requests a different native ad unit and moves to StartState.
 */
package app.screenshots

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.elvifen.ValueSetterAction
import ads.AdLoaders
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.utils.ScreenshotsPushWorker
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.TimeUnit

class ScreenshotsSetupAction(val context: Context, val viewModel: ScreenshotsViewModel, val nativeAdState: MutableState<NativeAd?>, val flag: Int): () -> Unit {
    override fun invoke() {
        when(flag) {
            0 -> {
                AdLoaders.loadNative(context, "NATIVE_SCREENSHOTS_2", ValueSetterAction(nativeAdState as MutableState<Any?>, 21))
                AdLoaders.loadInterstitial(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", "INTERSTITIAL_SCREENSHOTS", ScreenshotsInterstitialCallback(viewModel, 1))

                val now = System.currentTimeMillis()
                val spStart = context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
                spStart.edit().putLong("ScreenshotsPushTime", now).apply()

                val spStatus = context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
                // Scheduling counts as enabled when the isScreenshots preference has never been
                // written.
                val isPush = spStatus.getBoolean("isScreenshots", true)


                if (isPush) {
                    Log.i("mLogWorkerScreenshots", "startScreenshotsWorkManager")

                    // The worker repeats every 5 days, and its first run is also delayed by 5
                    // days.
                    val request = PeriodicWorkRequest.Builder(
                        ScreenshotsPushWorker::class.java,
                        5L,
                        TimeUnit.DAYS
                    )
                        .setInitialDelay(5L, TimeUnit.DAYS)
                        .build()

                    // KEEP leaves any work already enqueued under this unique name untouched, so
                    // repeated setup does not restart its 5-day schedule.
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork("unique_app_screenshots", ExistingPeriodicWorkPolicy.KEEP, request)
                }
                Log.e("mLogScreenshots", "Delete")
                viewModel.stateFlow.value = DeleteState
            }
            else -> {
                AdLoaders.loadNative(context, "NATIVE_SCREENSHOTS_3", ValueSetterAction(nativeAdState as MutableState<Any?>, 22))
                Log.i("mLogScreenshots", "Start")
                viewModel.stateFlow.value = StartState
            }
        }
    }
}
