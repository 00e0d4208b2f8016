package app.inject

import androidx.compose.runtime.MutableState
import com.tordato.expressclean.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * The activity content's effect that mirrors the view model's init flag (loadingFlowView) into
 * [launchApp], through ValueCoroutine, for the native-ad preloads keyed on it.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ViewModelEffect(launchApp: MutableState<Boolean>, activity: MainActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.loadingFlowView.collectLatest(ValueCoroutine(launchApp, null) as suspend (Any?) -> Unit)
}
