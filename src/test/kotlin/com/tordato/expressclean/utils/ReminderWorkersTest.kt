/*
 * Robolectric tests that run each reminder worker directly and check what it posts. A test writes
 * "last used" times into the shared preferences with times, runs the worker's doWork at once on
 * the test thread with run, then reads the SCREEN_TYPE extra of the last posted notification's
 * content intent with postedScreen. Most rule tests run the same worker twice: first with a time
 * short of its limit, where nothing may post, then with a time past it, where the matching screen
 * must post. Notifications from both runs stay in the shadow notification manager, so postedScreen
 * reads the last one.
 */
package com.tordato.expressclean.utils

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ui.util.JunkComposables
import app.media.MediaIndex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Each reminder worker posts its notification exactly when its rule holds (times in the preferences). */
@RunWith(RobolectricTestRunner::class)
class ReminderWorkersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read once per test instance. The offsets below are whole days from it, so the few
     * milliseconds before a worker reads its own clock can't push a case across a limit.
     */
    private val now = System.currentTimeMillis()
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    /**
     * Writes every pair as a Long in one edit. A later call overwrites only the keys it names, so
     * keys written earlier keep their values.
     */
    private fun times(vararg pairs: Pair<String, Long>) =
        app.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE).edit().apply { pairs.forEach { putLong(it.first, it.second) } }.apply()

    /**
     * Builds WorkerParameters by hand instead of enqueueing through WorkManager, so doWork
     * finishes before the next assertion. The cast means only a Worker subclass can be passed, for
     * example ::JunkPushWorker.
     */
    private fun run(worker: (Context, WorkerParameters) -> ListenableWorker) {
        val executor = Executors.newSingleThreadExecutor()
        // Random id, empty input, no tags, attempt 0 and generation 0. The two lambdas are the
        // progress and foreground updaters, and each returns a new SettableFuture.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(executor), androidx.work.WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() },
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() },
        )
        (worker(app, params) as androidx.work.Worker).doWork()
    }

    /** The SCREEN_TYPE the posted reminder opens the app with, or null when nothing was posted. */
    private fun postedScreen(): String? {
        // Gives null when nothing was posted, so a worker that decides not to remind yields null.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull() ?: return null
        // The shadow keeps the Intent the PendingIntent was made from; its SCREEN_TYPE extra is
        // the screen the reminder opens.
        return shadowOf(notification.contentIntent).savedIntent.getStringExtra("SCREEN_TYPE")
    }

    @Test
    fun theShortcutsServiceSchedulesNoReminderThatRunsOnTheFirstDay() {
        // A first start: every "last used" time is still unset, so a reminder that ran now would post.
        val service = org.robolectric.Robolectric.buildService(com.tordato.expressclean.ui.screens.notification.NotificationService::class.java).create().startCommand(0, 1).get()
        // Waits the full five seconds instead of until a condition, because the test checks that
        // nothing else appears. Idling the main looper runs whatever the service posted to it.
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) Thread.sleep(50).also { shadowOf(android.os.Looper.getMainLooper()).idle() }
        val shortcuts = shadowOf(service).lastForegroundNotification
        assertNotNull(shortcuts)
        // The channel ids must be exactly the shortcut's. Any reminder posted during those seconds
        // would add another entry.
        assertEquals(listOf(shortcuts.channelId), shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { it.channelId })
    }

    @Test
    fun aRequestEnqueuedThroughTheJunkHelperReachesWorkManager() {
        val workManager = WorkManager.getInstance(app)
        // The one-day delay keeps the worker from running during the test. Only its registration
        // is checked.
        val request = OneTimeWorkRequest.Builder(JunkPushWorker::class.java).setInitialDelay(1, TimeUnit.DAYS).build()
        // JunkComposables is instantiated through an empty anonymous subclass just to call its
        // enqueue.
        object : JunkComposables() {}.enqueue(request)
        assertNotNull(workManager.getWorkInfoById(request.id).get())
    }

    @Test
    fun junkReminderAfterFiveDaysOnly() {
        // 4 days is short of five, so no post; 6 days is past it, so JUNK.
        times("JunkPushTime" to now - 4 * day)
        run(::JunkPushWorker)
        assertNull(postedScreen())
        times("JunkPushTime" to now - 6 * day)
        run(::JunkPushWorker)
        assertEquals("JUNK", postedScreen())
    }

    @Test
    fun aLaterReminderOpensItsOwnScreen() {
        // Runs with JunkPushTime unset. Then lastOpenedTime 0, the epoch, is far past any limit,
        // so the last notification must be the last-opened reminder's, with MAIN.
        run(::JunkPushWorker)
        times("lastOpenedTime" to 0L)
        run(::CheckLastOpenedWorker)
        assertEquals("MAIN", postedScreen())
    }

    @Test
    fun theAppReopensOnlyWhenTheSystemClosedIt() {
        // A preferences file separate from the one times writes.
        val status = app.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
        status.edit().putBoolean("isAppDestroyed", true).apply()
        // Flag true: no activity may be started. Flag false: MainActivity must be started.
        run(::AppTerminationWorker)
        assertNull(shadowOf(app).nextStartedActivity)
        status.edit().putBoolean("isAppDestroyed", false).apply()
        run(::AppTerminationWorker)
        assertEquals(com.tordato.expressclean.MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun lastOpenedReminderAfterThreeDaysOnly() {
        // 2 days is short of the limit, so no post; 4 days is past it, so MAIN.
        times("lastOpenedTime" to now - 2 * day)
        run(::CheckLastOpenedWorker)
        assertNull(postedScreen())
        times("lastOpenedTime" to now - 4 * day)
        run(::CheckLastOpenedWorker)
        assertEquals("MAIN", postedScreen())
    }

    @Test
    fun sevenDaysReminderForTheFeatureNotUsedForAWeek() {
        val keys = listOf("JunkPushTime", "ScreenshotsPushTime", "BatteryPushTime", "SocialPushTime", "LargePushTime",
            "NotificationPushTime", "DuplicatePushTime", "VideoPushTime", "ImagePushTime", "SpeedPushTime")
        // All ten times are one day old, so nothing is due. Then only SpeedPushTime moves to 8
        // days, and the other nine keep their one-day value.
        times(*keys.map { it to now - day }.toTypedArray())
        run(::PushSevenDaysWorker)
        assertNull(postedScreen())
        times("SpeedPushTime" to now - 8 * day)
        run(::PushSevenDaysWorker)
        assertEquals("SPEEDTEST", postedScreen())
    }

    @Test
    fun screenshotsReminderOnlyOver50MbAfterFiveDays() {
        times("ScreenshotsPushTime" to now - 6 * day)
        val shot = File(Environment.getExternalStorageDirectory(), "DCIM/Screenshots/big.png").apply { parentFile!!.mkdirs() }
        // setLength gives the file a size without writing content: 10,000,000 bytes, under 50 MB.
        RandomAccessFile(shot, "rw").use { it.setLength(10_000_000) }
        // Registered once. The second run sees the same file grown on disk to 60,000,000 bytes,
        // over 50 MB, with ScreenshotsPushTime still 6 days old.
        MediaIndex.register(shot.path)
        run(::ScreenshotsPushWorker)
        assertNull(postedScreen())
        RandomAccessFile(shot, "rw").use { it.setLength(60_000_000) }
        run(::ScreenshotsPushWorker)
        assertEquals("SCREENSHOTS", postedScreen())
    }
}
