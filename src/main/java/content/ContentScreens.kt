package content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import app.inject.SplashNavigation
import app.inject.composeWith
import app.ui.main.ButtonHandler

/** ScreenRoutes' kind 3 under the name it calls it by, with the composer and changed flags. */
@Suppress("UNUSED_PARAMETER")
object ContentScreens {
    /** The screenshots cleaner; [back] takes the back press. */
    fun ContentScreen(option: ButtonHandler, back: SplashNavigation, adState: MutableState<*>, composer: Composer, changed: Int) =
        composeWith(composer) { app.screenshots.ScreenshotsScreen(hiltViewModel(), back) }
}
