package app.lifecycle

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

/** The lifecycle observer of MultiActionCallback kind 5: each lifecycle event goes into the state. */
class LifecycleEventCallback(val state: MutableState<*>, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = event
    }
}
