/*
 * Picks one feature reminder at random among those whose last push is more than seven days old and
 * posts it on the seven-day channel. Ten keys in the com.tordato.expressclean preferences are each
 * compared with the same threshold, and every stale one adds its ClickEvent to listPush. Only
 * after the list is built does the isSevenDays switch in NotificationStatus decide whether
 * anything is shown, and the when maps the chosen event to its title and text resources. The
 * worker only reads the time keys and returns success on every path.
 */
package com.tordato.expressclean.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tordato.expressclean.R
import routes.ClickEvent
import routes.ClickEvent.Duplicates as DuplicateEvent
import routes.ClickEvent.ImageCompress as ImageEvent
import routes.ClickEvent.Junk as JunkEvent
import routes.Battery
import routes.ClickEvent.Notification as NotificationEvent
import routes.ClickEvent.Screenshots as ScreenshotsEvent
import routes.ClickEvent.Social as SocialEvent
import routes.ClickEvent.SpeedTest as SpeedEvent
import routes.BigFiles
import routes.ClickEvent.Video as VideoEvent
import kotlin.random.Random
import app.ui.util.JunkComposables

class PushSevenDaysWorker(private val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Log.i("mLogWorkerSeven", "doWork PushSevenDaysWorker")
        // Collects candidates in a fixed order: Junk, Screenshots, Battery, Social, BigFiles,
        // Notification, Duplicates, Video, Image, Speed; the order only decides which index maps
        // to which event.
        val listPush = mutableListOf<ClickEvent>()
        // One timestamp is taken for all ten comparisons, so each key is judged against the same
        // moment.
        val currentTime = System.currentTimeMillis()
        val sharedPrefsTime: SharedPreferences = appContext.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)

        // seven days in milliseconds
        val junkPushTime = sharedPrefsTime.getLong("JunkPushTime", 0L)
        // A key never written reads as 0, so its difference is the whole epoch time and the event
        // qualifies; on a fresh install all ten are candidates. 604,800,000 is 7 × 86,400,000 ms,
        // and JunkPushWorker tests this same key against five days, so from five to seven days
        // after a junk push only that worker can notify for junk.
        if (currentTime - junkPushTime > 604_800_000) {
            listPush.add(JunkEvent)
        }

        // Screenshots
        val screenshotsPushTime = sharedPrefsTime.getLong("ScreenshotsPushTime", 0L)
        // ScreenshotsPushWorker tests this key against five days and also needs more than
        // 50,000,000 bytes of screenshots, while this check has no size condition.
        if (currentTime - screenshotsPushTime > 604_800_000) {
            listPush.add(ScreenshotsEvent)
        }

        // BatteryPushTime gates Battery and LargePushTime gates BigFiles. Keep each key
        // paired with its event when editing.
        val batteryPushTime = sharedPrefsTime.getLong("BatteryPushTime", 0L)
        if (currentTime - batteryPushTime > 604_800_000) {
            listPush.add(Battery)
        }

        val socialPushTime = sharedPrefsTime.getLong("SocialPushTime", 0L)
        if (currentTime - socialPushTime > 604_800_000) {
            listPush.add(SocialEvent)
        }

        val largePushTime = sharedPrefsTime.getLong("LargePushTime", 0L)
        if (currentTime - largePushTime > 604_800_000) {
            listPush.add(BigFiles)
        }

        val notificationPushTime = sharedPrefsTime.getLong("NotificationPushTime", 0L)
        if (currentTime - notificationPushTime > 604_800_000) {
            listPush.add(NotificationEvent)
        }

        val duplicatePushTime = sharedPrefsTime.getLong("DuplicatePushTime", 0L)
        if (currentTime - duplicatePushTime > 604_800_000) {
            listPush.add(DuplicateEvent)
        }

        val videoPushTime = sharedPrefsTime.getLong("VideoPushTime", 0L)
        if (currentTime - videoPushTime > 604_800_000) {
            listPush.add(VideoEvent)
        }

        val imagePushTime = sharedPrefsTime.getLong("ImagePushTime", 0L)
        if (currentTime - imagePushTime > 604_800_000) {
            listPush.add(ImageEvent)
        }

        val speedPushTime = sharedPrefsTime.getLong("SpeedPushTime", 0L)
        if (currentTime - speedPushTime > 604_800_000) {
            listPush.add(SpeedEvent)
        }
        Log.i("mLogWorkerSeven", listPush.toString())
        // With an empty list nextInt would throw on a zero bound, so this check must come before
        // the draw.
        if (listPush.isNotEmpty()) {
            val sharedPrefsNotification: SharedPreferences = appContext.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
            if (sharedPrefsNotification.getBoolean("isSevenDays", true)) {
                // Each candidate is equally likely: with only Junk and Video stale the list is
                // [Junk, Video], nextInt(2) gives 0 or 1, and each is shown half the time.
                val intRandom = Random.nextInt(listPush.size)
                Log.i("mLogWorkerSeven", "PushSevenDaysWorker $intRandom")
                val currentPush = listPush[intRandom]

                // Branches match by equality against the imported objects, so an event added to
                // listPush without a branch here falls into else and shows nothing.
                when (currentPush) {
                    // Every branch uses the one seven-day channel and passes the chosen event
                    // itself as clickEvent.
                    JunkEvent -> JunkComposables.showJunkNotification(
                        context = appContext,
                        channelId = "workmanager_notification_channel_seven_days",
                        titleResId = R.string.notify_seven_junk_title,
                        messageResId = R.string.notify_seven_junk_text,
                        clickEvent = currentPush
                    )
                    // This branch takes its title from notify_screenshots_title, the same resource
                    // ScreenshotsPushWorker uses, while its text is the seven-day one.
                    ScreenshotsEvent -> JunkComposables.showJunkNotification(
                        context = appContext,
                        channelId = "workmanager_notification_channel_seven_days",
                        titleResId = R.string.notify_screenshots_title,
                        messageResId = R.string.notify_seven_screenshots_text,
                        clickEvent = currentPush
                    )
                    // Battery and BigFiles come from routes directly rather than through
                    // ClickEvent aliases, and are matched the same way.
                    Battery -> JunkComposables.showJunkNotification(
                        context = appContext,
                        channelId = "workmanager_notification_channel_seven_days",
                        titleResId = R.string.notify_seven_battery_title,
                        messageResId = R.string.notify_seven_battery_text,
                        clickEvent = currentPush
                    )
                    SocialEvent -> JunkComposables.showJunkNotification(
                        context = appContext,
                        channelId = "workmanager_notification_channel_seven_days",
                        titleResId = R.string.notify_seven_social_title,
                        messageResId = R.string.notify_seven_social_text,
                        clickEvent = currentPush
                    )
                    BigFiles -> JunkComposables.showJunkNotification(
                        context = appContext,
                        channelId = "workmanager_notification_channel_seven_days",
                        titleResId = R.string.notify_seven_large_title,
                        messageResId = R.string.notify_seven_large_text,
                        clickEvent = currentPush
                    )
                    NotificationEvent -> JunkComposables.showJunkNotification(
                        context = appContext,
                        channelId = "workmanager_notification_channel_seven_days",
                        titleResId = R.string.notify_seven_notification_title,
                        messageResId = R.string.notify_seven_notification_text,
                        clickEvent = currentPush
                    )
                    DuplicateEvent -> JunkComposables.showJunkNotification(
                        context = appContext,
                        channelId = "workmanager_notification_channel_seven_days",
                        titleResId = R.string.notify_seven_duplicates_title,
                        messageResId = R.string.notify_seven_duplicates_text,
                        clickEvent = currentPush
                    )
                    VideoEvent -> JunkComposables.showJunkNotification(
                        context = appContext,
                        channelId = "workmanager_notification_channel_seven_days",
                        titleResId = R.string.notify_seven_video_title,
                        messageResId = R.string.notify_seven_video_text,
                        clickEvent = currentPush
                    )
                    ImageEvent -> JunkComposables.showJunkNotification(
                        context = appContext,
                        channelId = "workmanager_notification_channel_seven_days",
                        titleResId = R.string.notify_seven_image_title,
                        messageResId = R.string.notify_seven_image_text,
                        clickEvent = currentPush
                    )
                    // Each of the ten branches repeats the channel id string, so a change to that
                    // id has to be made in all of them.
                    SpeedEvent -> JunkComposables.showJunkNotification(
                        context = appContext,
                        channelId = "workmanager_notification_channel_seven_days",
                        titleResId = R.string.notify_seven_speed_title,
                        messageResId = R.string.notify_seven_speed_text,
                        clickEvent = currentPush
                    )
                    // Main, Splash, Settings, Privacy and Subscription are never in the list.
                    else -> Unit
                }
            }
        }
        return Result.success()
    }
}
