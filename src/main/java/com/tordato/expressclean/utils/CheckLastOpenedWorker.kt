/*
 * Posts a reminder notification when the stored last-opened time is more than three days old and
 * the isThreeDays switch is on, picking one of three title and text pairs at random; every run
 * returns success.
 */
package com.tordato.expressclean.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tordato.expressclean.R
import routes.ClickEvent.Main as LastOpenedEvent
import kotlin.random.Random
import app.ui.util.JunkComposables

class CheckLastOpenedWorker(private val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Log.i("mLogWorkerNotification", "doWork CheckLastOpenedWorker " + Random.nextInt(3))
        val sharedPrefsTime: SharedPreferences = appContext.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
        // A missing key reads as 0, so diffTime becomes the whole epoch time and the three-day
        // test passes. The worker only reads this key and never writes it, so while the key stays
        // unchanged every run past three days notifies again.
        val lastOpenedTime = sharedPrefsTime.getLong("lastOpenedTime", 0L)
        val currentTime = System.currentTimeMillis()
        val diffTime = currentTime - lastOpenedTime

        // three days in milliseconds
        if (diffTime > 259_200_000) {
            val sharedPrefsNotification: SharedPreferences = appContext.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
            if (sharedPrefsNotification.getBoolean("isThreeDays", true)) {
                // nextInt(3) returns 0, 1 or 2, matching the three branches; the number logged at
                // the start is drawn separately and does not choose the message.
                val randomInt = Random.nextInt(3)
                Log.i("mLogWorkerNotification", "CheckLastOpenedWorker $randomInt")
                when (randomInt) {
                    0 -> JunkComposables.showJunkNotification(appContext, "workmanager_notification_channel_last_open", R.string.notify_last_open_title_1, R.string.notify_last_open_text_1, LastOpenedEvent)
                    1 -> JunkComposables.showJunkNotification(appContext, "workmanager_notification_channel_last_open", R.string.notify_last_open_title_2, R.string.notify_last_open_text_2, LastOpenedEvent)
                    2 -> JunkComposables.showJunkNotification(appContext, "workmanager_notification_channel_last_open", R.string.notify_last_open_title_3, R.string.notify_last_open_text_3, LastOpenedEvent)
                }
            }
        }
        return Result.success()
    }
}
