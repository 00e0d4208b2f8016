@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package screens

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import app.ui.helpers.ComposeHelpers
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import navigation.BackAction
import androidx.compose.runtime.MutableState

/**
 * Re-invokes a scan screen with the arguments it was drawn with: kind 1 the big-files scan, kind 4
 * the screenshots scan. [changed] holds the changed flags of the original call.
 */
class ScreenRestarter(
    val model: ViewModel,
    val onDone: () -> Unit,
    val backAction: BackAction,
    val nativeAd: MutableState<*>,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            1 -> ComposeHelpers.elviFenAdSection(model as ElviFenViewModel, onDone, backAction, nativeAd, composer, updateChangedFlags(this.changed or 1))
            else -> ComposeHelpers.screenshotsAdSection(model as ScreenshotsViewModel, onDone, backAction, nativeAd, composer, updateChangedFlags(this.changed or 1))
        }
    }
}
