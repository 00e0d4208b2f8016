package app.elvifen

import android.os.Environment
import android.util.Log
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The big-files scan that ElviFenAutoLoader launches on the IO dispatcher: every file of at least
 * 50,000,000 bytes under the shared storage root, largest first, becomes the view model's list.
 * The repository's list is emptied first, since collectMediaFiles only appends to it.
 */
class LoadElviFenSuspend(
    private val viewModel: ElviFenViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        repository.entries.clear()
        val found = repository.collectMediaFiles(Environment.getExternalStorageDirectory(), 0)
        @Suppress("UNCHECKED_CAST")
        val files = (found as List<ImageInfo>).sortedWith(FileComparator(0))
        Log.i("mLogElviFen", "found ${files.size} big files")
        viewModel.setFiles(ArrayList(files))
    }
}
