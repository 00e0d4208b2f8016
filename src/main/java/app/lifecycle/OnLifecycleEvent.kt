/*
 * Forwards lifecycle events to a plain handler: OnLifecycleEvent runs a composable body with the
 * passed composer, and that body registers an observer on the current lifecycle owner that hands
 * each event to the newest handler.
 */
package app.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Calls [handler] with each lifecycle event of the owner this content is composed under. */
@Suppress("UNCHECKED_CAST")
fun OnLifecycleEvent(handler: (Any?) -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { LifecycleEvents(handler) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

@Composable
private fun LifecycleEvents(handler: (Any?) -> Unit) {
    val owner = LocalLifecycleOwner.current
    // The observer reads the handler through this state, so a new lambda from recomposition is
    // used without registering again.
    val current = rememberUpdatedState(handler)
    // Keyed on the owner: when the owner changes, the old observer is removed before one is added
    // to the new lifecycle.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> current.value(event) }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
