package app.elvifen

import android.content.Context
import androidx.compose.runtime.MutableState
import app.model.ImageInfo
import app.elvifen.openFile
import java.io.File

/**
 * All four cases run identical code, so caseIndex only tells the callers apart.
 */
class MediaSelectionTask(
    val item: ImageInfo,
    val previewPathState: MutableState<String>,
    val previewIndexState: MutableState<Int>,
    val index: Int,
    val previewCheckedState: MutableState<Boolean>,
    val showPreviewState: MutableState<Boolean>,
    val context: Context,
    val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Images open in the fullscreen preview, other files are handed to openFile
        when (caseIndex) {
            0 -> {
                // fileType must equal "IMAGE" exactly. Any other value goes to openFile with a File
                // built from the item's path.
                if (item.fileType == "IMAGE") {
                    previewPathState.value = item.path
                    previewIndexState.value = index
                    previewCheckedState.value = item.checked
                    // showPreviewState is written after the path, index and checked flag, which hold this
                    // item's values by the time it is set.
                    showPreviewState.value = true
                } else {
                    openFile(context, File(item.path))
                }
            }
            1 -> {
                if (item.fileType == "IMAGE") {
                    previewPathState.value = item.path
                    previewIndexState.value = index
                    previewCheckedState.value = item.checked
                    showPreviewState.value = true
                } else {
                    openFile(context, File(item.path))
                }
            }
            2 -> {
                if (item.fileType == "IMAGE") {
                    previewPathState.value = item.path
                    previewIndexState.value = index
                    previewCheckedState.value = item.checked
                    showPreviewState.value = true
                } else {
                    openFile(context, File(item.path))
                }
            }
            else -> {
                if (item.fileType == "IMAGE") {
                    previewPathState.value = item.path
                    previewIndexState.value = index
                    previewCheckedState.value = item.checked
                    showPreviewState.value = true
                } else {
                    openFile(context, File(item.path))
                }
            }
        }
    }
}
