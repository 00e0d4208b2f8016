package app.imagecompress

import androidx.compose.runtime.MutableState
import app.model.ImageInfo

class ItemSelectionHandler(
    val selectedIndexState: MutableState<Int?>,
    val index: Int,
    val selectedNameState: MutableState<String?>,
    val selectedFlagState: MutableState<Boolean>
) : Function1<ImageInfo, Unit> {
    /**
     * The index is fixed at construction; only the image's path is read.
     */
    override fun invoke(it: ImageInfo) {
        selectedIndexState.value = index
        selectedNameState.value = it.path
        selectedFlagState.value = true
    }
}
