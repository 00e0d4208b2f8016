package app.junk

import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun loadJunkTotalCoroutine(viewModel: JunkViewModel, nativeAd: MutableState<Any?>) {
    // Each new totalSizeView value cancels the body still handling the previous one.
    viewModel.totalSizeView.collectLatest(
        SetTotalSizeAction(
            nativeAd,
            null
        ) as suspend (Any?) -> Unit
    )
}
