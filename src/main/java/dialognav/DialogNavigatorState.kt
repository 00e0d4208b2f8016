// The internal members of navigation-compose's DialogNavigator and its destination that its
// dialog host reads, as app/ui/helpers/ComposeHelpers.kt's copy of that host calls them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dialognav

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import kotlinx.coroutines.flow.StateFlow

/** The navigator's state as the dialog host reads it. */
class DialogNavigatorState(private val navigator: DialogNavigator) {
    val backStack: StateFlow<List<NavBackStackEntry>> get() = navigator.backStack
    val transitionsInProgress: StateFlow<Set<NavBackStackEntry>> get() = navigator.transitionInProgress
}

fun DialogNavigator.state(): DialogNavigatorState = DialogNavigatorState(this)

/** The destination's dialog properties. */
val DialogNavigator.Destination.properties: DialogProperties get() = dialogProperties
