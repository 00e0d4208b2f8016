package effects

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

/**
 * BackHandler's disposable effect (kind 5): adds the callback to the dispatcher for the lifecycle
 * owner, and removes it when the effect leaves the composition.
 */
class EffectLambda(
    private val dispatcher: OnBackPressedDispatcher,
    private val owner: LifecycleOwner,
    private val callback: OnBackPressedCallback,
    private val kind: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        dispatcher.addCallback(owner, callback)
        return scope.onDispose { callback.remove() }
    }
}
