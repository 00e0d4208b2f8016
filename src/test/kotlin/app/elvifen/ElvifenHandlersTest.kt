/*
 * Tests more screen handlers: screenshot selection, permission results that start scans,
 * compression start, the storage check, work progress storage, the usage access dialog and the
 * notification cleaner list. Most handlers are built with the states and view models they touch
 * plus a number that picks the behaviour. Each is invoked with the input its UI callback would
 * pass, and checked by the state or intent it leaves behind.
 */
package app.elvifen

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import app.model.ImageInfo
import app.duplicates.DestinationObject
import app.duplicates.DuplicateUtils
import app.model.AppInfo
import app.screenshots.DeleteState
import app.videocompress.VideoLoadUnit
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import notifications.NotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.Battery
import routes.BigFiles
import screenshots.ScreenshotsRepository
import videocompress.VideoCompressRepository
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ElvifenHandlersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Suppress("UNCHECKED_CAST")
    private fun ScreenshotsViewModel.list() = screenshotsFlow.value as List<ImageInfo>

    @Test
    fun selectAllSelectsEverythingUnlessAllAreSelectedAndACellTogglesAlone() {
        val model = ScreenshotsViewModel(ScreenshotsRepository())
        val items = listOf(ImageInfo("a", "/a", 1, true), ImageInfo("b", "/b", 1))
        model.setScreenshots(items)
        val listState = mutableStateOf(items)
        val count = mutableStateOf(1)
        // Built with 12 and a count of 1 of 2 selected, the call checks every item.
        ScreenActionHandler(listState as Any?, model, count as Any?, 12).invoke(true)
        assertTrue(model.list().all { it.checked })
        count.value = 2
        // With the count at 2, meaning all are selected, the next call unchecks every item.
        ScreenActionHandler(listState as Any?, model, count as Any?, 12).invoke(false)
        assertTrue(model.list().none { it.checked })
        val cellChecked = mutableStateOf(false)
        // Built with 13, the call toggles one item, the one at index 1, and sets the cell's own
        // state to true; index 0 stays unchecked.
        ScreenActionHandler(cellChecked, model, mutableStateOf(1), 13).invoke(true)
        assertEquals(listOf(false, true), model.list().map { it.checked })
        assertTrue(cellChecked.value)
    }

    @Test
    fun grantedPermissionStartsTheScreenshotsAndNotificationCleanerStarts() {
        val screenshots = ScreenshotsViewModel(ScreenshotsRepository())
        // A granted permission moves the screenshots model to DeleteState.
        ScreenActionHandler(app, screenshots, mutableStateOf<Any?>(null), 14).invoke(mapOf("p" to true))
        assertEquals(DeleteState, screenshots.stateFlow.value)

        val cleaner = NotificationCleanerViewModel(NotificationRepository())
        val result = androidx.activity.result.ActivityResult(0, null)
        // The same result is passed both times, so the outcome rests on listener access. Without
        // access the cleaner stays idle; once access is enabled, the scan starts.
        ScreenActionHandler(app, cleaner, mutableStateOf<Any?>(null), 11).invoke(result)
        assertEquals(notifications.IdleState, cleaner.stateFlow.value)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/notifications.Listener")
        ScreenActionHandler(app, cleaner, mutableStateOf<Any?>(null), 11).invoke(result)
        assertEquals(notifications.ScanState, cleaner.stateFlow.value)
    }

    @Test
    fun videoCompressStartRecordsTheTimeAndShowsLoading() {
        val model = VideoCompressViewModel(VideoCompressRepository())
        VideoCompressStartAction(app, model, mutableStateOf<Any?>(null)).invoke()
        assertTrue(app.getSharedPreferences("com.tordato.expressclean", 0).getLong("VideoPushTime", 0) > 0)
        assertEquals(VideoLoadUnit, model.uiState.value)
    }

    @Test
    fun storageCheckReportsWhetherThereIsAnIssue() {
        val seen = ArrayList<Any?>()
        val issues = mutableStateOf(true)
        // With issues present it reports BigFiles; without them it reports Battery.
        val check = ScreenAction(issues, { it: routes.ClickEvent -> seen.add(it) })
        check.invoke()
        issues.value = false
        check.invoke()
        assertEquals(listOf<Any?>(BigFiles, Battery), seen)
    }

    @Test
    fun workProgressIsStoredOnlyForRunningWork() {
        val workManager = WorkManagerImpl.getInstance(app)
        // WorkManager's start-up clean-up (it resets running work) runs first on its task thread.
        java.util.concurrent.FutureTask<Unit> { }.also { workManager.workTaskExecutor.executeOnTaskThread(it) }.get()
        val db = workManager.workDatabase
        val id = UUID.randomUUID()
        val data = Data.Builder().putInt("p", 42).build()
        // The work row must exist and be RUNNING for its progress to be stored.
        val spec = WorkSpec(id.toString(), "some.Worker").apply { state = WorkInfo.State.RUNNING }
        // Room refuses queries on the main thread by default, so every database call runs on this
        // thread and waits through get().
        val worker = java.util.concurrent.Executors.newSingleThreadExecutor()
        worker.submit { db.workSpecDao().insertWorkSpec(spec) }.get()
        worker.submit { WorkProgressAction(db, id, data).invoke() }.get()
        assertEquals(42, worker.submit<Data?> { db.workProgressDao().getProgressForWorkSpecId(id.toString()) }.get()!!.getInt("p", 0))
        // For an id with no work row, the action throws IllegalStateException, which get() wraps
        // in an ExecutionException; hence the check on cause.
        val missing = runCatching { worker.submit { WorkProgressAction(db, UUID.randomUUID(), data).invoke() }.get() }
        assertTrue(missing.exceptionOrNull()?.cause is IllegalStateException)
    }

    @Test
    fun usageAccessDialogOpensTheSettingsWhenAccessIsMissing() {
        val launcher = RecordingLauncher<Intent>()
        val dialog = mutableStateOf(true)
        val battery = com.tordato.expressclean.ui.screens.battery.BatteryViewModel(null)
        val appOps = app.getSystemService(android.app.AppOpsManager::class.java)
        // Denies usage stats access for this app, so the dialog takes its missing-access branch.
        shadowOf(appOps).setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_IGNORED)
        // Built with 6, it launches the usage access settings and closes the dialog.
        ScreenActionTask(app, launcher, dialog, battery, mutableStateOf<Any?>(null), 6).invoke()
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", launcher.launched.single().action)
        assertFalse(dialog.value)
    }

    @Test
    fun notificationCleanerListShowsEachAppAndItsSwitchMutesIt() {
        val activity = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val model = NotificationCleanerViewModel(NotificationRepository())
        model.itemsFlow.value = listOf(AppInfo("Chat", "org.chat", null, false), AppInfo("Mail", "org.mail", null, false))
        activity.setContent {
            val apps = model.itemsFlow.collectAsState()
            // Built with 10, the handler adds one row for each app to the lazy column; tapping a
            // row toggles that app.
            androidx.compose.foundation.lazy.LazyColumn { ScreenActionHandler(apps as Any?, model, activity as Any?, 10).invoke(this) }
        }
        val screen = com.tordato.expressclean.ScreenDriver(activity)
        screen.settle()
        assertEquals(listOf("Chat", "Mail"), screen.texts())
        assertTrue(screen.tap("Mail"))
        screen.settle()
        assertEquals(listOf(false, true), model.itemsFlow.value.map { it.isChecked })
        // Each app's muted state is saved in the com.tordato preferences under its package name.
        assertTrue(activity.getSharedPreferences("com.tordato", 0).getBoolean("org.mail", false))
    }

    @Test
    fun grantedPermissionStartsTheVideoCompressorAndTheDuplicatesScan() {
        val videos = VideoCompressViewModel(VideoCompressRepository())
        // Built with 16, a denied result leaves video compress in PICKING, and a granted one moves
        // it to LOADING.
        ScreenActionHandler(app, videos, mutableStateOf<Any?>(null), 16).invoke(mapOf("p" to false))
        assertEquals(VideoCompressViewModel.PICKING, videos.uiState.value)
        ScreenActionHandler(app, videos, mutableStateOf<Any?>(null), 16).invoke(mapOf("p" to true))
        assertEquals(VideoCompressViewModel.LOADING, videos.uiState.value)

        val duplicates = com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel(DuplicateUtils)
        // Built with 5, a granted result moves the duplicates model to FIRST.
        ScreenActionHandler(app, duplicates, mutableStateOf<Any?>(null), 5).invoke(mapOf("p" to true))
        assertEquals(DestinationObject.FIRST, duplicates.successState.value)
    }
}
