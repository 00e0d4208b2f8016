/*
 * Records which result row and image path were chosen for deletion in shared state, then opens the
 * delete dialog by setting its flag to true.
 */
package app.imagecompress

import androidx.compose.runtime.MutableState
import app.model.ImageInfo

class ItemSelectionHandler(
    val selectedIndexState: MutableState<Int?>,
    val index: Int,
    val selectedPathState: MutableState<String?>,
    val showDeleteDialogState: MutableState<Boolean>
) : Function1<ImageInfo, Unit> {
    override fun invoke(it: ImageInfo) {
        selectedIndexState.value = index
        selectedPathState.value = it.path
        showDeleteDialogState.value = true
    }
}
