package app.ui.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.nativead.NativeAd

/**
 * What a DisposableEffect of MultiActionCallback hands back: kind 0 takes the observer off the
 * lifecycle, kind 7 destroys the native ads held in both states.
 */
class DisposeHandle(val first: Any?, val kind: Int, val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (first as Lifecycle).removeObserver(second as LifecycleObserver)
            else -> listOf(first, second).forEach { ((it as MutableState<*>).value as? NativeAd)?.destroy() }
        }
    }
}
