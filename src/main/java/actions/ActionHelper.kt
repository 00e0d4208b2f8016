package actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import app.inject.SplashNavigation
import app.inject.composeWith
import app.ui.main.ButtonHandler
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Three of ScreenRoutes' route bodies, each with the composer and
 * changed flags. [option] is the route's spare action; [back] takes the back press.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object ActionHelper {
    /** Kind 0: the video compressor (ComposeHelpers.videoCompressScreen). */
    fun VideoCompressRoute(option: ButtonHandler, back: SplashNavigation, adState: MutableState<*>, composer: Composer, changed: Int) =
        app.ui.helpers.ComposeHelpers.videoCompressScreen(option, back, adState, composer, changed)

    /** Kind 2: duplicate images. */
    fun DuplicatesRoute(option: ButtonHandler, back: SplashNavigation, adState: MutableState<*>, composer: Composer, changed: Int) =
        composeWith(composer) { app.duplicates.DuplicatesScreen(hiltViewModel(), adState as MutableState<NativeAd?>, back) }

    /** Every other kind: big files; the copy dialog's files go to [activityAction] (the folder picker) as paths. */
    fun BigFilesRoute(option: ButtonHandler, back: SplashNavigation, activityAction: (Any?) -> Unit, adState: MutableState<*>, composer: Composer, changed: Int) =
        composeWith(composer) {
            app.elvifen.BigFilesScreen(hiltViewModel(), option, back, { files -> activityAction(files.map { it.path }.toMutableList()) }, adState)
        }
}
