package app.junk

import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun loadJunkTotalCoroutine(viewModel: JunkViewModel, nativeAd: MutableState<Any?>) {
    // Each new isLoadView value cancels the body still handling the previous one.
    viewModel.isLoadView.collectLatest(
        LoadJunkTotalBody(
            nativeAd,
            null
        )
    )
}
