package app.imagecompress

import F.f0_2
import app.model.ImageInfo

class ItemSelectionHandler(
    val selectedIndexState: f0_2<Int?>,
    val index: Int,
    val selectedNameState: f0_2<String?>,
    val selectedFlagState: f0_2<Boolean>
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
