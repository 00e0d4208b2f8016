package app.junk

import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun collectHighUsageFlag(viewModel: JunkViewModel, highUsage: MutableState<Any?>) {
    // Each new storageView value cancels the body still handling the previous one.
    viewModel.storageView.collectLatest(
        ThresholdFlagAction(
            highUsage,
            null
        ) as suspend (Any?) -> Unit
    )
}
