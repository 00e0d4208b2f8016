package runtime

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver

/**
 * What Compose's DisposableEffect remembers (the runtime's own class is private to it): once
 * remembered it runs [effect] on a DisposableEffectScope, and when forgotten it runs the
 * disposal the effect returned.
 */
class DisposableEffectImpl(private val effect: Function1<*, *>) : RememberObserver {
    private var onDispose: DisposableEffectResult? = null

    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() {
        onDispose = (effect as (DisposableEffectScope) -> DisposableEffectResult).invoke(DisposableEffectScope())
    }

    override fun onForgotten() {
        onDispose?.dispose()
        onDispose = null
    }

    override fun onAbandoned() {
        // Nothing was started, so nothing is disposed.
    }
}
