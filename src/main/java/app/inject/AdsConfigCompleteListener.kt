package app.inject

import android.util.Log
import com.google.android.ump.FormError
import app.util.PrefFlags
import com.tordato.expressclean.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Completion callback for a remote config activation. Mode 0 applies flags only after a successful
 * task. Any other mode applies them whatever the outcome.
 */
class AdsConfigCompleteListener(
    val activity: MainActivity,
    val mode: Int,
) : OnCompleteListener<Boolean> {
    public override fun onComplete(task: Task<Boolean>): Unit {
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
        val hoursRaw = instance.getString("isAds")
        // Only the exact strings "true" and "false" change the stored flag. Any other value leaves
        // it untouched. The same rule holds for each key below.
        when (hoursRaw) {
          "true" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", 0, "isAds",
              true)
          "false" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", 0, "isAds",
              false)
        }
        val instance2 = FirebaseRemoteConfig.getInstance()
        val hoursRaw2 = instance2.getString("isThreeDays")
        when (hoursRaw2) {
          "true" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", 0,
              "isThreeDays", true)
          "false" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", 0,
              "isThreeDays", false)
        }
        val instance3 = FirebaseRemoteConfig.getInstance()
        val hoursRaw3 = instance3.getString("isSevenDays")
        when (hoursRaw3) {
          "true" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", 0, "isSevenDays",
              true)
          "false" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", 0,
              "isSevenDays", false)
        }
        val instance4 = FirebaseRemoteConfig.getInstance()
        val hoursRaw4 = instance4.getString("isJunk")
        when (hoursRaw4) {
          "true" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", 0, "isJunk", true)
          "false" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", 0, "isJunk",
              false)
        }
        val instance5 = FirebaseRemoteConfig.getInstance()
        val hoursRaw5 = instance5.getString("isScreenshots")
        when (hoursRaw5) {
          "true" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", 0, "isScreenshots",
              true)
          "false" -> PrefFlags.setFlag(activity, "com.tordato.NotificationStatus", 0,
              "isScreenshots", false)
        }
    }

    /**
     * Logs the code and message, then still refreshes the view model data, so a failed ad load
     * does not stall the UI state.
     */
    fun logAdError(error: FormError) {
        val code = error.errorCode
        Log.e("mLogAdsTest", "$code: " + error.message)
        activity.viewModel.refreshData()
    }
}
