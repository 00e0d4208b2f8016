@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

/** A dialog's onDismissRequest: the dialog navigator dismisses its back stack entry (kind 15). */
class DismissAction(
    private val navigator: DialogNavigator,
    private val kind: Int,
    private val entry: NavBackStackEntry
) : () -> Unit {
    override fun invoke() {
        navigator.dismiss(entry)
    }
}
