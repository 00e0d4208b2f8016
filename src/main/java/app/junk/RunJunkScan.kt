package app.junk

import android.content.Context
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.CoroutineScope

/** Starts the junk scan: LaunchScanAction, which launches the scan on the IO dispatcher in [scope]. */
@Suppress("UNCHECKED_CAST")
suspend fun runJunkScan(scope: CoroutineScope, viewModel: JunkViewModel, context: Context) {
    (LaunchScanAction(scope, viewModel, context, null) as suspend CoroutineScope.() -> Unit)(scope)
}
