/*
 * Reacts to a finished remote config task by copying five remote string switches into boolean
 * preference flags, and separately logs consent form errors. onComplete uses the mode to decide
 * whether the task's success matters before calling applyRemoteFlags. applyRemoteFlags reads each
 * key and writes it through PrefFlags into one shared preferences file, under the same key name.
 * The activity serves as the Context for PrefFlags and as the source of the view model that is
 * refreshed after a consent error.
 */
package app.inject

import android.content.Context.MODE_PRIVATE
import android.util.Log
import com.google.android.ump.FormError
import app.util.PrefFlags
import com.tordato.expressclean.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AdsConfigCompleteListener(
    val activity: MainActivity,
    val mode: Int,
) : OnCompleteListener<Boolean> {
    public override fun onComplete(task: Task<Boolean>): Unit {
        // Mode 0 copies the flags only when the task succeeded. Any other mode, such as the 3
        // passed by RemoteConfigUpdateListener, copies them even after a failed task, using
        // whatever values the remote config instance holds at that moment.
        when (this.mode) {
          0 -> {
            if (task.isSuccessful) {
                applyRemoteFlags()
            }
          }
          else -> applyRemoteFlags()
        }
    }

    // Copies the remote config switches into the app's shared preferences
    private fun applyRemoteFlags() {
        val instance = FirebaseRemoteConfig.getInstance()
        val adsFlag = instance.getString("isAds")
        // Only the exact strings "true" and "false" write a flag. Any other value, for example
        // "yes", leaves the stored preference as it was.
        when (adsFlag) {
          "true" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", MODE_PRIVATE, "isAds",
              true)
          "false" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", MODE_PRIVATE, "isAds",
              false)
        }
        // Each later switch repeats this pattern, and its key serves as both the remote key and
        // the preference key.
        val instance2 = FirebaseRemoteConfig.getInstance()
        val threeDaysFlag = instance2.getString("isThreeDays")
        when (threeDaysFlag) {
          "true" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", MODE_PRIVATE,
              "isThreeDays", true)
          "false" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", MODE_PRIVATE,
              "isThreeDays", false)
        }
        val instance3 = FirebaseRemoteConfig.getInstance()
        val sevenDaysFlag = instance3.getString("isSevenDays")
        when (sevenDaysFlag) {
          "true" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", MODE_PRIVATE, "isSevenDays",
              true)
          "false" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", MODE_PRIVATE,
              "isSevenDays", false)
        }
        val instance4 = FirebaseRemoteConfig.getInstance()
        val junkFlag = instance4.getString("isJunk")
        when (junkFlag) {
          "true" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", MODE_PRIVATE, "isJunk", true)
          "false" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", MODE_PRIVATE, "isJunk",
              false)
        }
        val instance5 = FirebaseRemoteConfig.getInstance()
        val screenshotsFlag = instance5.getString("isScreenshots")
        when (screenshotsFlag) {
          "true" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", MODE_PRIVATE, "isScreenshots",
              true)
          "false" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", MODE_PRIVATE,
              "isScreenshots", false)
        }
    }

    /**
     * Logs the code and message, then still refreshes the view model data, so a failed consent form
     * does not stall the UI state.
     */
    fun logConsentError(error: FormError) {
        val code = error.errorCode
        Log.e("mLogAdsTest", "$code: " + error.message)
        activity.viewModel.refreshData()
    }
}
