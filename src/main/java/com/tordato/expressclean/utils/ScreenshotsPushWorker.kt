/*
 * Sums the sizes of MediaStore images whose path lies under DCIM/Screenshots on external storage
 * and posts the screenshots reminder when that sum tops 50,000,000 bytes, ScreenshotsPushTime is
 * more than five days old and the isScreenshots switch is on. The scan runs on every call, before
 * any of these checks.
 */
package com.tordato.expressclean.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tordato.expressclean.R
import routes.ClickEvent.Screenshots as ScreenshotsEvent
import app.ui.util.JunkComposables
import java.io.File

class ScreenshotsPushWorker(private val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Log.i("mLogWorkerScreenshots", "doWork")
        val sharedPrefsTime: SharedPreferences = appContext.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
        val screenshotPushTime = sharedPrefsTime.getLong("ScreenshotsPushTime", 0L)
        val currentTime = System.currentTimeMillis()
        var totalSize = 0L
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        // A null cursor skips the loop and leaves totalSize at 0, so no notification follows.
        appContext.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            null
        )?.use { cursor ->
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
                // A row without a path (a pending item) is skipped.
                val imagePath = cursor.getString(columnIndex) ?: continue
                // The prefix ends in a slash, so files in subfolders of Screenshots count but a
                // sibling such as DCIM/ScreenshotsOld does not.
                if (imagePath.startsWith(Environment.getExternalStorageDirectory().path + "/DCIM/Screenshots/")) {
                    val file = File(imagePath)
                    // File.length returns 0 for a missing or unreadable file, so such rows add
                    // nothing; 120 files of 500,000 bytes give 60,000,000 and pass the size test.
                    totalSize += file.length()
                }
            }
        }
        // five days since the last push and more than 50 MB of screenshots
        if (currentTime - screenshotPushTime > 432_000_000 && totalSize > 50_000_000
            && appContext.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE).getBoolean("isScreenshots", true)) {
            JunkComposables.showJunkNotification(appContext, "workmanager_notification_channel_screenshots", R.string.notify_screenshots_title, R.string.notify_screenshots_large_text, ScreenshotsEvent)
        }
        return Result.success()
    }
}
