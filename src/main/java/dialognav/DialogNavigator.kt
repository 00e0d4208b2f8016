// navigation-compose's DialogNavigator and its destination, with the internal members its
// dialog host reads, as app/ui/helpers/ComposeHelpers.kt's copy of that host calls them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dialognav

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.StateFlow

typealias DialogNavigator = androidx.navigation.compose.DialogNavigator
typealias DialogDestination = androidx.navigation.compose.DialogNavigator.Destination

/** The navigator's state as the dialog host reads it. */
class DialogNavigatorState(private val navigator: DialogNavigator) {
    val backStack: StateFlow<List<NavBackStackEntry>> get() = navigator.backStack
    val transitionsInProgress: StateFlow<Set<NavBackStackEntry>> get() = navigator.transitionInProgress
}

fun DialogNavigator.state(): DialogNavigatorState = DialogNavigatorState(this)

/** The destination's dialog properties. */
val DialogDestination.properties: DialogProperties get() = dialogProperties
