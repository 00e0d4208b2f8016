package notifications

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.elvifen.ScreenActionHandler
import app.elvifen.ScreenActionLambda
import app.elvifen.ScreenActionTask
import app.inject.NavigateAction
import app.inject.SplashNavigation
import app.inject.composeWith
import app.ui.screens.NotificationCleanerScreen
import app.ui.helpers.ComposeHelpers
import app.ui.main.ButtonHandler
import app.ui.util.JunkComposables
import com.google.android.gms.ads.nativead.NativeAd
import app.ui.util.alertFirstButtonModifier
import app.ui.util.alertSecondButtonModifier
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel

/**
 * ScreenRoutes' kind 6, with the composer and changed flags: the
 * notification cleaner; [back] takes the back press. [toMain] (NavigateAction kind 3, to MAIN) and
 * [callback] are not used by the page.
 */
@Suppress("UNUSED_PARAMETER")
fun NotificationCleanerRoute(callback: NotificationCleanerCallback, back: SplashNavigation, toMain: NavigateAction, adState: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer) { NotificationCleanerSteps(hiltViewModel(), back, adState) }

/**
 * The cleaner's steps by the view model's state: on entry the notification-access check
 * (ScreenActionLambda kind 5; without access its dialog, whose button is ScreenActionTask kind 4,
 * and the return from the system settings, ScreenActionHandler kind 11), then the scan
 * (ComposeHelpers.notificationCleanerSection), which shows the list of apps with their switches
 * (NotificationCleanerScreen) once it reaches 100.
 */
@Composable
@Suppress("UNCHECKED_CAST")
private fun NotificationCleanerSteps(viewModel: NotificationCleanerViewModel, back: SplashNavigation, nativeAd: MutableState<*>) {
    val context = LocalContext.current
    val state by viewModel.stateFlow.collectAsState()
    val showPermissionDialog = remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ScreenActionHandler(context, viewModel, nativeAd, 11).invoke(it)
    }
    when (state) {
        IdleState -> LaunchedEffect(Unit) { ScreenActionLambda(context, showPermissionDialog, viewModel, nativeAd, 5).invoke() }
        ScanState -> NotificationScan(viewModel, nativeAd)
        else -> NotificationCleanerScreen(viewModel, back, back, nativeAd as MutableState<NativeAd?>)
    }
    if (showPermissionDialog.value) {
        JunkComposables.ConfirmationDialog(
            R.drawable.home_tile_notifications,
            R.string.home_tile_notifications,
            R.string.home_permission_notifications,
            alertFirstButtonModifier(),
            alertSecondButtonModifier(),
            R.string.home_permission_allow,
            ScreenActionTask(context, launcher, showPermissionDialog, viewModel, nativeAd, 4),
        ) {
            // Without access there is nothing to show: closing the dialog leaves the cleaner.
            showPermissionDialog.value = false
            back()
        }
    }
}

/** The scan with its ad and progress; at 100 the list follows (the view model's success). */
@Composable
private fun NotificationScan(viewModel: NotificationCleanerViewModel, nativeAd: MutableState<*>) =
    ComposeHelpers.notificationCleanerSection(0, currentComposer, nativeAd, { viewModel.showSuccess() }, ButtonHandler(1), viewModel)
