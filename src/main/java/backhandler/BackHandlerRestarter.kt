/*
 * Lets Compose re-run ComposeHelpers.backHandler by itself, replaying the first call's enabled
 * flag, callback, changed flags and defaults; the file suppression is there for the call to
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package backhandler

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.helpers.ComposeHelpers

/** The restart block of ComposeHelpers.backHandler: composes it again with the same arguments. */
class BackHandlerRestarter(
    private val enabled: Boolean,
    private val onBackClicked: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument Compose passes is ignored: the saved changed flags, with the lowest
        // bit set, are forwarded instead.
        ComposeHelpers.backHandler(enabled, onBackClicked, composer, updateChangedFlags(changed or 1), defaults)
    }
}
