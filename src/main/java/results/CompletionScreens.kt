package results

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import app.inject.SplashNavigation
import app.inject.composeWith
import app.ui.main.ButtonHandler

/** ScreenRoutes' kind 1 under the name it calls it by, with the composer and changed flags. */
@Suppress("UNUSED_PARAMETER")
object CompletionScreens {
    /** The image compressor; [back] takes the back press. */
    fun CompletionScreen(option: ButtonHandler, back: SplashNavigation, adState: MutableState<*>, composer: Composer, changed: Int) =
        composeWith(composer) { app.imagecompress.ImageCompressScreen(hiltViewModel(), back) }
}
