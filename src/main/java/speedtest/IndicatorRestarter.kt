@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package speedtest

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.helpers.ComposeHelpers
import screens.Action

/** Re-invokes the selection dot with the arguments it was drawn with; [changed] holds the original call's flags. */
class IndicatorRestarter(val selected: Boolean, val onSelect: Action, val size: Int, val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeHelpers.selectionIndicator(selected, onSelect, size, composer, updateChangedFlags(this.changed or 1))
    }
}
