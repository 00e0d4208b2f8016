package helpers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import android.content.Context
import app.duplicates.DuplicatesLoadCoroutine
import app.duplicates.DuplicatesStartAction
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel

object ActionHelper {
    /**
     * The splash timer: moves [progressState] (percent, Float) from where it stands to 100 over the
     * milliseconds in [durationState], re-reading the duration each step so a shortened timer takes
     * effect at once, then calls [onDone].
     */
    @JvmStatic
    suspend fun runWithStates(durationState: MutableState<*>, progressState: MutableState<*>, onDone: () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val progress = progressState as MutableState<Any?>
        val step = 50L
        var elapsed = 0L
        while (true) {
            val duration = (durationState.value as Number).toLong().coerceAtLeast(1L)
            val percent = (elapsed * 100f / duration).coerceAtMost(100f)
            progress.value = percent
            if (percent >= 100f) break
            delay(step)
            elapsed += step
        }
        onDone()
    }

    /** Duplicates, once storage access is there: loads the ads and records the start (DuplicatesStartAction), then scans. */
    @Suppress("UNCHECKED_CAST")
    fun startDuplicates(context: Context, viewModel: DuplicatesViewModel, nativeAd: MutableState<*>) {
        DuplicatesStartAction(context, viewModel, nativeAd as MutableState<NativeAd?>, 0).invoke()
        DuplicatesLoadCoroutine(viewModel, context).run()
    }
}
