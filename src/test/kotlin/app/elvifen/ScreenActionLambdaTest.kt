/*
 * Runs three ScreenActionLambda constructor forms as plain actions, each invoked outside any
 * screen. The video-compress start launches a storage permission request and moves the view model
 * to PICKING while all-files access is denied. Once access is allowed, it requests nothing more
 * and moves to LOADING. The language pick writes the chosen code to Compose state, to shared
 * preferences and to a callback. The foreground move hands ForegroundInfo to a WorkManager
 * updater: enqueued work yields a notify service start, and unknown or finished work yields an
 * IllegalStateException.
 */
package app.elvifen

import android.app.Application
import android.app.Notification
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.ForegroundInfo
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import app.model.Languages
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import videocompress.VideoCompressRepository
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ScreenActionLambdaTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Sets the app-op behind Environment.isExternalStorageManager() for this process's uid and
     * package. This lets a test flip all-files access between two invocations of the same action.
     */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(android.app.AppOpsManager::class.java))
        .setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, mode)

    @Test
    fun videoCompressStartAsksForStorageUntilAllFilesAccessThenLoads() {
        val launcher = RecordingLauncher<Array<String>>()
        val model = VideoCompressViewModel(VideoCompressRepository())
        val start = ScreenActionLambda(launcher, app, model, mutableStateOf<NativeAd?>(null), 11)
        // Environment.isExternalStorageManager() needs a storage volume, as a device has one.
        ShadowEnvironment.addExternalDir("emulated")
        // MODE_IGNORED makes the all-files check false, so this first invoke has to fall back to a
        // runtime permission request.
        allFilesAccess(android.app.AppOpsManager.MODE_IGNORED)
        start.invoke()
        // single() also proves that exactly one launch happened. The requested permission array
        // must include READ_MEDIA_VIDEO.
        assertTrue(launcher.launched.single().contains(android.Manifest.permission.READ_MEDIA_VIDEO))
        assertEquals(VideoCompressViewModel.PICKING, model.uiState.value)
        allFilesAccess(android.app.AppOpsManager.MODE_ALLOWED)
        start.invoke()
        // The count stays at one: with access allowed, the second invoke asks for nothing and goes
        // straight to loading.
        assertEquals(1, launcher.launched.size)
        assertEquals(VideoCompressViewModel.LOADING, model.uiState.value)
    }

    @Test
    fun languagePickSavesTheCodeThenChangesTheLocale() {
        val selected = mutableStateOf("en")
        val changed = ArrayList<String>()
        // The lambda records each code passed on for the locale change, so the list shows how
        // often and with what it was called.
        ScreenActionLambda(7, selected, Languages("fr", 0, 0, "fr"), app, { code: String -> changed.add(code) }).invoke()
        assertEquals("fr", selected.value)
        assertEquals(listOf("fr"), changed)
        // The saved code lives in the "com.tordato.Language" preferences file under the key
        // "Languages", so it outlasts the Compose state.
        assertEquals("fr", app.getSharedPreferences("com.tordato.Language", 0).getString("Languages", null))
    }

    @Test
    fun foregroundMoveNotifiesForKnownWorkAndRefusesUnknownOrFinishedWork() {
        val workManager = WorkManagerImpl.getInstance(app)
        // The task executor runs its tasks one at a time. Waiting on an empty task therefore means
        // everything queued before it, during WorkManager's start, has run before the database is
        // touched.
        java.util.concurrent.FutureTask<Unit> { }.also { workManager.workTaskExecutor.executeOnTaskThread(it) }.get()
        val db = workManager.workDatabase
        // The updater looks up the WorkSpec in this database before it passes the foreground info
        // to the processor, which is why the specs are inserted first.
        val updater = WorkForegroundUpdater(db, workManager.processor, workManager.workTaskExecutor)
        val info = ForegroundInfo(7, Notification())
        val id = UUID.randomUUID()
        val done = UUID.randomUUID()
        // Database writes and the action run on their own thread, because Room refuses queries on
        // the main thread by default.
        val worker = java.util.concurrent.Executors.newSingleThreadExecutor()
        worker.submit {
            db.workSpecDao().insertWorkSpec(WorkSpec(id.toString(), "some.Worker"))
            // Marked SUCCEEDED, this spec counts as finished work, which the updater refuses just
            // like an unknown id.
            db.workSpecDao().insertWorkSpec(WorkSpec(done.toString(), "some.Worker").apply { state = WorkInfo.State.SUCCEEDED })
        }.get()
        worker.submit { ScreenActionLambda(updater, id, info, app).invoke() }.get()
        // The accepted request shows up as a started service intent. It carries the notify action,
        // the work id and the notification id 7 taken from the ForegroundInfo.
        val notify = shadowOf(app).nextStartedService
        assertEquals("ACTION_NOTIFY", notify.action)
        assertEquals(id.toString(), notify.getStringExtra("KEY_WORKSPEC_ID"))
        assertEquals(7, notify.getIntExtra("KEY_NOTIFICATION_ID", 0))
        for (refused in listOf(UUID.randomUUID(), done)) {
            // Future.get wraps any failure of the action in an ExecutionException, so the
            // assertion looks at its cause. Both the random unknown id and the succeeded spec must
            // fail this way.
            val result = runCatching { worker.submit { ScreenActionLambda(updater, refused, info, app).invoke() }.get() }
            assertTrue(result.exceptionOrNull()?.cause is IllegalStateException)
        }
    }
}
