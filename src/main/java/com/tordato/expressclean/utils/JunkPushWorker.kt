/*
 * Posts the junk reminder on the junk channel when JunkPushTime is more than five days old and the
 * isJunk switch is on.
 */
package com.tordato.expressclean.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tordato.expressclean.R
import routes.ClickEvent.Junk as JunkEvent
import app.ui.util.JunkComposables

class JunkPushWorker(private val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Log.i("mLogWorkerJunk", "doWork")
        val sharedPrefsTime: SharedPreferences = appContext.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
        // A missing key reads as 0, which always clears the threshold; this worker reads the key
        // but stores no new time, and the seven-day worker tests the same key against seven days.
        val junkPushTime = sharedPrefsTime.getLong("JunkPushTime", 0L)
        val currentTime = System.currentTimeMillis()
        // five days in milliseconds
        if (currentTime - junkPushTime > 432_000_000) {
            val sharedPrefsNotification: SharedPreferences = appContext.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
            if (sharedPrefsNotification.getBoolean("isJunk", true)) {
                JunkComposables.showJunkNotification(appContext, "workmanager_notification_channel_junk", R.string.notify_junk_title, R.string.notify_junk_text, JunkEvent)
            }
        }
        return Result.success()
    }
}
