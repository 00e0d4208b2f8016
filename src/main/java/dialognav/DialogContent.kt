// The content of one dialog of navigation-compose's dialog host.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dialognav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider
import app.inject.composeWith

/**
 * While the dialog of [entry] is shown, the entry is in [dialogsToDispose]; when it leaves, its
 * transition completes and it leaves the list. The destination's content is drawn with the
 * entry's lifecycle, view-model store and saved state.
 */
class DialogContent(
    private val entry: NavBackStackEntry,
    private val saveableStateHolder: SaveableStateHolder,
    private val dialogsToDispose: MutableList<Any?>,
    private val navigator: DialogNavigator,
    private val destination: DialogNavigator.Destination,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) {
        DisposableEffect(entry) {
            dialogsToDispose.add(entry)
            onDispose {
                navigator.onTransitionComplete(entry)
                dialogsToDispose.remove(entry)
            }
        }
        entry.LocalOwnersProvider(saveableStateHolder) {
            val content: @Composable (NavBackStackEntry) -> Unit = destination.content
            content(entry)
        }
    }
}
