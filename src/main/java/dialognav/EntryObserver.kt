package dialognav

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry

/**
 * The dialog host's lifecycle effect for one back stack entry (navigation-compose's
 * PopulateVisibleList): while it is in composition, the entry joins [visibleEntries] when it
 * starts (at once in inspection mode) and leaves it when it stops.
 */
class EntryObserver(
    private val visibleEntries: MutableList<Any?>,
    private val entry: NavBackStackEntry,
    private val inInspection: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (inInspection && !visibleEntries.contains(entry)) {
                visibleEntries.add(entry)
            }
            if (event == Lifecycle.Event.ON_START && !visibleEntries.contains(entry)) {
                visibleEntries.add(entry)
            }
            if (event == Lifecycle.Event.ON_STOP) {
                visibleEntries.remove(entry)
            }
        }
        entry.lifecycle.addObserver(observer)
        return scope.onDispose { entry.lifecycle.removeObserver(observer) }
    }
}
