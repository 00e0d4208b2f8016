package backgrounds

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.inject.composeWith
import app.ui.components.BackgroundSurface

/** The app's screen background as the screens of app/ui/helpers/ComposeHelpers.kt draw it. */
object Backgrounds {
    /**
     * app.ui.components.BackgroundSurface in [color], with [content] (a composable lambda taking
     * the composer and changed flags) centred on it. The two floats are left at their defaults
     * by every caller and are not read.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun screen(modifier: Modifier, color: Color, start: Float, end: Float, content: Any, composer: Composer, changed: Int, defaults: Int) {
        composeWith(composer) {
            BackgroundSurface(modifier, color) { (content as (Composer, Int) -> Any?).invoke(currentComposer, 0) }
        }
    }
}
