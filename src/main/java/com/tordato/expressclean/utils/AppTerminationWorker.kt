/*
 * Runs as a WorkManager job that starts MainActivity again when the app's process is alive but not
 * in the foreground. The checks go in order: a foreground process ends the job, then the
 * isAppDestroyed flag in the NotificationStatus preferences, then a search of the running
 * processes for one named like the package. Each of the four exits cancels the unique work named
 * unique_app_termination and returns success, so no path asks WorkManager for a retry.
 */
package com.tordato.expressclean.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tordato.expressclean.MainActivity

class AppTerminationWorker(private val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Log.i("mLogWorker", "doWork")
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // STARTED covers both started and resumed, so any visible activity counts as foreground.
        val isAppInForeground = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        if (isAppInForeground) {
            Log.i("mLogWorker", "isAppInForeground $isAppInForeground")
            Log.i("mLogWorker", "cancelAppTermination")
            WorkManager.getInstance(appContext).cancelUniqueWork("unique_app_termination")
            return Result.success()
        } else {
            val sharedPrefs: SharedPreferences = applicationContext.getSharedPreferences(
                "com.tordato.NotificationStatus",
                Context.MODE_PRIVATE
            )
            // A missing key reads as true, so the job stops here unless something has stored
            // false.
            if (sharedPrefs.getBoolean("isAppDestroyed", true)) {
                Log.e("mLogWorker", "Application was destroyed")
                Log.i("mLogWorker", "cancelAppTermination")
                WorkManager.getInstance(appContext).cancelUniqueWork("unique_app_termination")
                return Result.success()
            }
            val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses
            val packageName = applicationContext.packageName
            for (process in runningAppProcesses) {
                if (process.processName == packageName) {
                    Log.i("mLogWorker", "cancelAppTermination")
                    WorkManager.getInstance(appContext).cancelUniqueWork("unique_app_termination")
                    Log.e("mLogWorker", "intent")
                    val launchIntent = Intent(applicationContext, MainActivity::class.java).apply {
                        // NEW_TASK is required to start an activity from a non-activity context,
                        // and CLEAR_TASK drops the task's existing activities so MainActivity
                        // becomes its new root.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    applicationContext.startActivity(launchIntent)
                    return Result.success()
                }
            }
            Log.e("mLogWorker", "Application is not running. Skipping termination.")
            Log.i("mLogWorker", "cancelAppTermination")
            WorkManager.getInstance(appContext).cancelUniqueWork("unique_app_termination")
            return Result.success()
        }
    }
}
