package app.junk

import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun loadAppListCoroutine(viewModel: JunkViewModel, nativeAd: MutableState<Any?>) {
    // Each new countView value cancels the body still handling the previous one.
    viewModel.countView.collectLatest(
        SetFreeSizeAction(
            nativeAd,
            null
        ) as suspend (Any?) -> Unit
    )
}
