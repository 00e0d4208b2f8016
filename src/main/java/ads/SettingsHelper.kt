package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

object SettingsHelper {
    /**
     * On pause, once the app is initialised (ScreenActionHandler kind 17): loads the app-open ad that
     * is shown on return, into AppOpenAdHolder. Gated like AdLoaders: nothing loads for a subscriber
     * or with ads off. A failed load calls [callback] with false.
     */
    @JvmStatic
    fun onActivityPaused(activity: Activity, callback: (Boolean) -> Unit) {
        val gate = activity.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
        if (gate.getBoolean("isSubscription", false)) return
        if (!gate.getBoolean("isAds", true)) return
        AppOpenAd.load(activity, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(), AppOpenLoadCallback(callback))
    }
}
