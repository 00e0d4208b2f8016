package app.elvifen

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import app.model.ImageInfo
import app.utils.LayoutUtils
import app.duplicates.findDuplicates
import app.duplicates.updateDuplicates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Confirm action for the duplicates delete dialog. On Android R and newer it only hands a system
 * delete request to the launcher. Below R it deletes the files directly, calls onNext and rebuilds
 * the duplicate groups from what is left.
 */
class DeleteDuplicatesAction(val showDeleteDialog: MutableState<Boolean>, val context: Context, private val launcher: ActivityResultLauncher<IntentSenderRequest>, private val onNext: () -> Unit, val viewModel: DuplicatesViewModel, val listOfDuplicates: MutableState<List<ImageInfo?>>) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
        // Null entries and unchecked items are dropped, so only checked, non-null images are
        // deleted.
        val filePaths: List<String> = listOfDuplicates.value
            .filter { it != null && it.checked }
            .map { it?.path.toString() }

        // Handle deletion based on Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This branch does not refresh the lists or call onNext. It only passes the request to
            // the launcher.
            LayoutUtils.requestScopedDelete(context, filePaths, launcher)
        } else {
            LayoutUtils.requestLegacyDelete(context, filePaths)
            // onNext runs before the background refresh is launched, so the lists it sees may
            // still hold the deleted items.
            onNext.invoke()
            // Computed from the same state value as filePaths, so deleted and remaining items never
            // overlap. Null entries are left out.
            val remainingItems = listOfDuplicates.value.filter { it != null && !it.checked }
            refreshDuplicates(viewModel, remainingItems)
        }
    }

    /**
     * Refreshes the duplicate lists in the background after a deletion below Android R.
     */
    private fun refreshDuplicates(
        model: DuplicatesViewModel,
        remainingItems: List<ImageInfo?>
    ) {
        // Launch a background task
        model.viewModelScope.launch(Dispatchers.IO) {
            // Zero or one remaining image clears both lists, because a single image has nothing to
            // match. Only two or more go through findDuplicates.
            when {
                // Handle case when there's only 1 image left
                remainingItems.size == 1 -> {
                    model.updateDuplicates(arrayListOf(), arrayListOf())
                }

                // Handle case when there are 0 images left
                remainingItems.isEmpty() -> {
                    model.updateDuplicates(
                        arrayListOf(),
                        arrayListOf()
                    )
                }

                // Handle all other cases
                else -> {
                    model.updateDuplicates(
                        arrayListOf(),
                        model.findDuplicates(remainingItems)
                    )
                }
            }
        }
    }

}
/**
 * Confirm action for the big files delete dialog. On R and newer it only launches the system
 * delete request. It does not close the dialog, update the list or call onNext.
 */
class DeleteAction(
    private val context: Context,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val viewModel: ElviFenViewModel,
    private val showDeleteDialog: MutableState<Boolean>,
    private val onNext: () -> Unit,
    private val listOfFiles: MutableState<List<ImageInfo>>
) : () -> Unit {
    override fun invoke() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val files = listOfFiles.value  // Files shown on the screen

                // Filter files marked as checked and map their paths
                val selectedFilePaths =
                    files.filter { it.checked }.map { it.path }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Resolve the selected paths to media URIs
                    LayoutUtils.getMediaUris(context, selectedFilePaths)
                        .let { uris ->
                            // If no valid URIs, log an error and return
                            if (uris.isEmpty()) {
                                Log.e("MediaDelete", "No valid URIs found for deletion")
                                // This returns from invoke itself, not only from the let block, so
                                // refreshMedia below is skipped when no path resolved to a media
                                // URI.
                                return
                            }

                            // Create deletion request for Android R
                            try {
                                val deleteRequest = MediaStore.createDeleteRequest(context.contentResolver, uris)

                                // Let the user confirm the deletion through the system dialog
                                launcher.launch(IntentSenderRequest.Builder(deleteRequest.intentSender).build())
                            } catch (e: Exception) {
                                // A failure to build or launch the request is only logged. The
                                // selection and the dialog are left unchanged.
                                Log.e("MediaDelete", "Error creating delete request", e)
                            }
                        }
                } else {
                    // If Android version is below R, log an error
                    Log.e("MediaDelete", "Android version below R is not supported")
                }

                // This runs as soon as the request is launched, without waiting for the user's
                // answer in the system dialog.
                LayoutUtils.refreshMedia(context)

            }

            else -> {
                // Retrieve the list of files
                val selectedFiles = listOfFiles.value
                // Extract file paths from the selected files
                val filePaths = selectedFiles.filter { it.checked }.map { it.path }
                // Attempt to delete the selected files
                LayoutUtils.requestLegacyDelete(context, filePaths)

                // Update the list of files by removing the deleted ones
                viewModel.setFiles(listOfFiles.value.filter { !it.checked })

                // Dismiss the dialog
                showDeleteDialog.value = false
                // Invoke the callback to notify completion of the operation
                onNext.invoke()
            }
        }
    }
}
/**
 * Same split as DeleteAction. On R and newer, the dialog and the callback are left to whoever
 * handles the launcher result.
 */
class DeleteScreenshotsAction(
    private val context: Context,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val viewModel: ScreenshotsViewModel,
    private val showDeleteDialog: MutableState<Boolean>,
    private val onNext: () -> Unit,
    private val listOfScreenshots: MutableState<List<ImageInfo>>
) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val filePaths = listOfScreenshots.value.filter { it.checked }.map { it.path }
            LayoutUtils.requestScopedDelete(context, filePaths, launcher)
        } else {
            val filePaths = listOfScreenshots.value.filter { it.checked }.map { it.path }
            LayoutUtils.requestLegacyDelete(context, filePaths)

            // Keep only the screenshots that were not deleted
            viewModel.setScreenshots(listOfScreenshots.value.filter { !it.checked })
            // The list is updated before the dialog closes and before onNext runs.
            showDeleteDialog.value = false
            onNext.invoke()
        }
    }
}
/**
 * Deletes one compressed output and clears whichever side of the pair at tempIndex pointed to it.
 * tempIndex must be a valid index in resultPairs, or list[index] throws.
 */
class DeleteCompressedImageAction(
    private val context: Context,
    private val tempPath: MutableState<String>,
    private val viewModel: ImageCompressViewModel,
    private val tempIndex: MutableState<Int>,
    private val key: MutableState<Int>,
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        LayoutUtils.requestLegacyDelete(context, listOf(tempPath.value))
        val index = tempIndex.value
        val path = tempPath.value
        // Clear the side of the pair that points to the deleted file
        viewModel.resultPairs.update { list ->
            val first = list[index].first
            // A null side never matches, and if both sides share the path, both are cleared.
            if (first?.path == path) {
                list[index] = list[index].copy(first = null)
            }
            val second = list[index].second
            if (second?.path == path) {
                list[index] = list[index].copy(second = null)
            }
            // The list is edited in place and the same instance is returned, so the StateFlow sees
            // an equal value and does not emit. The key change below is what signals the update.
            list
        }
        key.value = key.value + 1
        showDeleteDialog.value = false
    }
}
/**
 * Same steps as DeleteCompressedImageAction, applied to the video results.
 */
class DeleteCompressedVideoAction(
    private val context: Context,
    private val tempPath: MutableState<String>,
    private val viewModel: VideoCompressViewModel,
    private val tempIndex: MutableState<Int>,
    private val key: MutableState<Int>,
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        LayoutUtils.requestLegacyDelete(context, listOf(tempPath.value))
        val index = tempIndex.value
        val path = tempPath.value
        // Clear the side of the pair that points to the deleted file
        viewModel.resultPairs.update { list ->
            val first = list[index].first
            if (first?.path == path) {
                list[index] = list[index].copy(first = null)
            }
            val second = list[index].second
            if (second?.path == path) {
                list[index] = list[index].copy(second = null)
            }
            list
        }
        key.value = key.value + 1
        showDeleteDialog.value = false
    }
}
