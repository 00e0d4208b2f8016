package app.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import app.elvifen.startElviFen as startBigFiles
import app.screenshots.LoadScreenshotsJob
import app.screenshots.ScreenshotsSetupAction
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import notifications.ScanState

/** The starts of the file screens once their permission is there (ScreenActionHandler, ScreenActionTask). */
object FileActions {

    /** Big files: [app.elvifen.startElviFen]. */
    fun startElviFen(context: Context, viewModel: ElviFenViewModel, nativeAd: MutableState<*>) = startBigFiles(context, viewModel, nativeAd)

    /** Screenshots: reads them into the list; ScreenshotsSetupAction loads the ads into [nativeAd] and stamps the start. */
    @Suppress("UNCHECKED_CAST")
    fun startScreenshots(context: Context, viewModel: ScreenshotsViewModel, nativeAd: MutableState<*>) {
        LoadScreenshotsJob(viewModel, context).run()
        ScreenshotsSetupAction(context, viewModel, nativeAd as MutableState<NativeAd?>, 0).invoke()
    }

    /** Notification cleaner, once notification access is given: its scan (which lists the apps with their switches). */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun startNotificationCleaner(context: Context, viewModel: NotificationCleanerViewModel, nativeAd: MutableState<*>) {
        (viewModel.stateFlow as MutableStateFlow<Any>).value = ScanState
    }

    /** = [startNotificationCleaner] (the permission dialog's name for it). */
    fun onNotificationAccessGranted(context: Context, viewModel: NotificationCleanerViewModel, nativeAd: MutableState<*>) =
        startNotificationCleaner(context, viewModel, nativeAd)
}
