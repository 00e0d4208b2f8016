package app.junk

import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun refreshJunkCoroutine(viewModel: JunkViewModel, nativeAd: MutableState<Any?>) {
    // Each new messageView value cancels the body still handling the previous one.
    viewModel.messageView.collectLatest(
        ThresholdFlagAction(
            nativeAd,
            null
        ) as suspend (Any?) -> Unit
    )
}
