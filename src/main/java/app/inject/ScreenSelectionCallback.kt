/*
 * Handles a tap on a home-screen tile. It maps the tapped ClickEvent to a native ad placement,
 * starts loading that ad into the shared nativeAd state, logs ad counters, and then chooses a
 * destination. Subscribers go straight to the tapped screen's route. Other users are sent to
 * SUBSCRIPTION on their first eligible tap after install, or on any tap once the ads count exceeds
 * 10. In both of those cases the tapped screen is kept in selectedScreen. The kind value changes
 * only the log labels and the number given to AdStateCallback.
 */
package app.inject

import androidx.compose.runtime.MutableState
import android.content.Context
import android.util.Log
import com.tordato.expressclean.MainActivity
import routes.ClickEvent
import routes.Battery
import routes.BigFiles
import ads.AdLoaders
import app.videocompress.AdStateCallback
import app.ads.AdUiHelper

class ScreenSelectionCallback(
    val context: Context,
    val activity: MainActivity,
    val selectedScreen: MutableState<Any?>,
    val navController: androidx.navigation.NavHostController,
    val nativeAd: MutableState<Any?>,
    val kind: Int
) : (ClickEvent) -> Unit {

    override fun invoke(screen: ClickEvent) {
        // Native ad placement for the chosen screen; empty when the screen has none
        val adKey = when (screen) {
            Battery -> "NATIVE_BATTERY_0"
            BigFiles.Large -> "NATIVE_LARGE_0"
            ClickEvent.Duplicates -> "NATIVE_DUPLICATES_0"
            ClickEvent.ImageCompress -> "NATIVE_IMAGE_COMPRESS_0"
            ClickEvent.Junk -> "NATIVE_JUNK_0"
            ClickEvent.Splash -> ""
            ClickEvent.Notification -> "NATIVE_NOTIFICATION_0"
            ClickEvent.Main -> ""
            ClickEvent.Screenshots -> "NATIVE_SCREENSHOTS_0"
            ClickEvent.Settings -> "SETTINGS"
            ClickEvent.Social -> "NATIVE_SOCIAL_0"
            ClickEvent.SpeedTest -> "NATIVE_SPEED_TEST_0"
            ClickEvent.Privacy -> ""
            ClickEvent.Video -> "NATIVE_VIDEO_COMPRESS_0"
            ClickEvent.Subscription -> ""
        }
        // Screens with no placement (empty key) and "SETTINGS" load no native ad.
        if (adKey != "SETTINGS" && adKey.isNotEmpty()) {
            // kind 0 passes 9 to AdStateCallback, and any other kind passes 8.
            AdLoaders.loadNative(context, adKey, AdStateCallback(nativeAd, if (kind == 0) 9 else 8))
        }
        // The ad load above runs before the subscription check, so subscribers also trigger it.
        val label = if (kind == 0) "GO" else "PER"
        Log.e("mLogScreenTest", "$label getAdsCount ${AdUiHelper.getAdsCount(activity)}")
        if (kind != 0) {
            Log.e(
                "mLogScreenTest",
                "${AdUiHelper.getFirstInstallNum(context)} ${screen != Battery} ${screen != ClickEvent.Notification} ${screen != ClickEvent.Social}"
            )
        }
        // A subscriber is never sent to the paywall.
        if (context.getSharedPreferences("com.tordato.NotificationStatus", 0).getBoolean("isSubscription", false)) {
            navController.navigate(screen.route)
            return
        }
        // Battery, Notification, Social and Settings never take this branch.
        if (AdUiHelper.getFirstInstallNum(context) == 1 && screen != Battery && screen != ClickEvent.Notification && screen != ClickEvent.Social && screen != ClickEvent.Settings) {
            Log.i("mLogScreenTest", "FIRST $label")
            AdUiHelper.setFirstInstallNum(context, 2)
            selectedScreen.value = screen
            navController.navigate("SUBSCRIPTION")
        } else {
            Log.i("mLogScreenTest", "NOT FIRST $label")
            // The redirect needs a count of 11 or more. A count of exactly 10 still navigates to
            // the screen's own route.
            if (AdUiHelper.getAdsCount(context) > 10) {
                selectedScreen.value = screen
                navController.navigate("SUBSCRIPTION")
            } else {
                navController.navigate(screen.route)
            }
        }
    }
}
