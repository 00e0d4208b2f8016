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
    val pathState: MutableState<String>,
    val sizeState: MutableState<Int>,
    val sizeValue: Int,
    val favoriteState: MutableState<Boolean>,
    val trueState: MutableState<Boolean>,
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
                    pathState.value = item.path
                    sizeState.value = sizeValue
                    favoriteState.value = item.checked
                    // trueState is written after the path, size and checked flag, which hold this
                    // item's values by the time it is set.
                    trueState.value = true
                } else {
                    openFile(context, File(item.path))
                }
            }
            1 -> {
                if (item.fileType == "IMAGE") {
                    pathState.value = item.path
                    sizeState.value = sizeValue
                    favoriteState.value = item.checked
                    trueState.value = true
                } else {
                    openFile(context, File(item.path))
                }
            }
            2 -> {
                if (item.fileType == "IMAGE") {
                    pathState.value = item.path
                    sizeState.value = sizeValue
                    favoriteState.value = item.checked
                    trueState.value = true
                } else {
                    openFile(context, File(item.path))
                }
            }
            else -> {
                if (item.fileType == "IMAGE") {
                    pathState.value = item.path
                    sizeState.value = sizeValue
                    favoriteState.value = item.checked
                    trueState.value = true
                } else {
                    openFile(context, File(item.path))
                }
            }
        }
    }
}
