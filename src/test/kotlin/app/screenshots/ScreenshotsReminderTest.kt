/*
 * Runs ScreenshotsSetupAction twice against one view model. It then checks that WorkManager holds
 * a single ENQUEUED ScreenshotsPushWorker under its class-name tag and that the view model's state
 * ends at DeleteState. Filtering to ENQUEUED leaves out work in other states, so the count covers
 * pending reminders only.
 */
package app.screenshots

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.utils.ScreenshotsPushWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screenshots.ScreenshotsRepository

@RunWith(RobolectricTestRunner::class)
class ScreenshotsReminderTest {
    @Test
    fun startingTheFeatureTwiceLeavesOneScheduledReminder() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val viewModel = ScreenshotsViewModel(ScreenshotsRepository())
        repeat(2) { ScreenshotsSetupAction(app, viewModel, mutableStateOf(null), 0).invoke() }
        val reminders = WorkManager.getInstance(app).getWorkInfosByTag(ScreenshotsPushWorker::class.java.name).get()
            .filter { it.state == WorkInfo.State.ENQUEUED }
        assertEquals(1, reminders.size)
        assertEquals(DeleteState, viewModel.stateFlow.value)
    }
}
