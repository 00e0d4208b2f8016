/*
 * Reacts to a finished compression result by passing that result list to the view model, together
 * with the images currently marked checked in the Compose state.
 */
package app.imagecompress

import androidx.compose.runtime.MutableState
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel

class ImageListFilterCallback(
    val viewModel: ImageCompressViewModel,
    val listOfImages: MutableState<List<ImageInfo>>,
    val caseId: Int
) : Function1<ArrayList<ImageInfo>, Unit> {

    /**
     * Every caseId takes the same path; the checked images are read from listOfImages at call
     * time, so changes made during compression are included.
     */
    override fun invoke(newList: ArrayList<ImageInfo>) {
        when (caseId) {
            0, 1 -> {
                val checkedImages = arrayListOf<ImageInfo>()
                listOfImages.value.filter { it.checked }.forEach { checkedImages.add(it) }

                viewModel.compressImages(
                    images = checkedImages,
                    compressionResultList = newList
                )
            }
            else -> {
                val checkedImages = arrayListOf<ImageInfo>()
                listOfImages.value.filter { it.checked }.forEach { checkedImages.add(it) }

                viewModel.compressImages(
                    images = checkedImages,
                    compressionResultList = newList
                )
            }
        }
    }
}
