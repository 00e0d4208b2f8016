package com.tordato.expressclean.utils

import android.app.Activity
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

// Where the reminder workers are scheduled and the times they read are written. Each periodic
// worker is unique work kept as it is (KEEP), so scheduling again never adds a second one; its
// first run waits one period, as the other periodic reminders do.

/** The come-back and seven-day reminders, checked once a day. */
fun scheduleReminders(context: Context) {
    val workManager = WorkManager.getInstance(context)
    workManager.enqueueUniquePeriodicWork(
        "unique_app_last_opened", ExistingPeriodicWorkPolicy.KEEP,
        PeriodicWorkRequestBuilder<CheckLastOpenedWorker>(1, TimeUnit.DAYS).setInitialDelay(1, TimeUnit.DAYS).build(),
    )
    workManager.enqueueUniquePeriodicWork(
        "unique_app_seven_days", ExistingPeriodicWorkPolicy.KEEP,
        PeriodicWorkRequestBuilder<PushSevenDaysWorker>(1, TimeUnit.DAYS).setInitialDelay(1, TimeUnit.DAYS).build(),
    )
}

/** The app opened: the time CheckLastOpenedWorker reads, and the app is no longer destroyed. */
fun onAppOpened(context: Context) {
    context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE).edit().putLong("lastOpenedTime", System.currentTimeMillis()).apply()
    context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE).edit().putBoolean("isAppDestroyed", false).apply()
}

/**
 * The activity is destroyed: closed by the user (finishing) it stays closed; destroyed by the
 * system, AppTerminationWorker opens it again.
 */
fun onAppDestroyed(activity: Activity) {
    activity.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE).edit().putBoolean("isAppDestroyed", activity.isFinishing).apply()
    WorkManager.getInstance(activity).enqueueUniqueWork(
        "unique_app_termination", ExistingWorkPolicy.REPLACE,
        OneTimeWorkRequestBuilder<AppTerminationWorker>().build(),
    )
}
