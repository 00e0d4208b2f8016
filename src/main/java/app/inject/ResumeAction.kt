package app.inject

import android.util.Log
import androidx.compose.runtime.MutableState
import ads.AppOpenAdHolder
import com.tordato.expressclean.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The ON_RESUME work of the main screen's lifecycle handler (ScreenActionHandler kind 17): when the
 * app comes back from the background ([display] true, set on ON_STOP), the app-open ad loaded on
 * ON_PAUSE is shown once, if one is there; then [display] is cleared. It starts out null.
 */
class ResumeAction(
    private val display: MutableState<Boolean>,
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((display as MutableState<*>).value != true) return
        val ad = AppOpenAdHolder.ad
        if (ad != null) {
            Log.i("mLogOpenAds", "show")
            AppOpenAdHolder.ad = null
            ad.show(activity)
        }
        display.value = false
    }
}
