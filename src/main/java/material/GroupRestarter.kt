@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.helpers.ComposeHelpers
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The restart block of ComposeHelpers.populateVisibleEntries: composes it again with the same
 * arguments (the build merged restart blocks into one class with a kind; this is kind 7).
 */
class GroupRestarter(
    private val entries: SnapshotStateList<Any?>,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
    private val backStack: Collection<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ComposeHelpers.populateVisibleEntries(entries, backStack, composer, updateChangedFlags(changed or 1))
    }
}
