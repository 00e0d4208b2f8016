package video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import app.inject.NavigateAction
import app.inject.SplashNavigation
import app.inject.composeWith
import notifications.NotificationCleanerCallback

/**
 * ScreenRoutes' kind 6 under the name it calls it by, with the composer and changed flags: the
 * notification cleaner (the only route handed a NotificationCleanerCallback); [back] takes the
 * back press. [toMain] (NavigateAction kind 3, to MAIN) and [callback] are not used by the page.
 */
@Suppress("UNUSED_PARAMETER")
fun VideoCompressContent(callback: NotificationCleanerCallback, back: SplashNavigation, toMain: NavigateAction, adState: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer) { notifications.NotificationCleanerScreen(hiltViewModel(), back) }
