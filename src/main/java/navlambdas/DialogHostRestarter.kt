@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navlambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.helpers.ComposeHelpers
import androidx.navigation.compose.DialogNavigator

/**
 * The restart block of ComposeHelpers.dialogNavHost: composes it again for the same navigator
 * (the build merged restart blocks into one class with a kind; this is kind 4).
 */
class DialogHostRestarter(
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
    private val navigator: DialogNavigator,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ComposeHelpers.dialogNavHost(navigator, composer, updateChangedFlags(changed or 1))
    }
}
