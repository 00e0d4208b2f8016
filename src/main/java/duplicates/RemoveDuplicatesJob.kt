package duplicates

import app.duplicates.findDuplicates
import app.duplicates.updateDuplicates
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The duplicates recount after a removal, as a launchable job: the [remaining] images are grouped
 * again and shown; fewer than two leave nothing to match, so the grid is emptied.
 */
class RemoveDuplicatesJob(
    private val viewModel: DuplicatesViewModel,
    private val remaining: List<ImageInfo?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (remaining.size <= 1) viewModel.updateDuplicates(arrayListOf(), arrayListOf())
        else viewModel.updateDuplicates(arrayListOf(), viewModel.findDuplicates(remaining))
    }
}
