package app.junk

import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun collectTempBytes(viewModel: JunkViewModel, tempBytes: MutableState<Any?>) {
    // Each new emptyFoldersSizeView value cancels the body still handling the previous one.
    viewModel.emptyFoldersSizeView.collectLatest(
        SetFreeSizeAction(
            tempBytes,
            null
        ) as suspend (Any?) -> Unit
    )
}
