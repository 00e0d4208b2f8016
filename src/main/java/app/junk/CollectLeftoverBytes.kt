package app.junk

import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun collectLeftoverBytes(viewModel: JunkViewModel, leftoverBytes: MutableState<Any?>) {
    // Each new totalSizeView value cancels the body still handling the previous one.
    viewModel.totalSizeView.collectLatest(
        SetTotalSizeAction(
            leftoverBytes,
            null
        ) as suspend (Any?) -> Unit
    )
}
