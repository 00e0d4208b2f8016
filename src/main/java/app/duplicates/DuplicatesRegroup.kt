package app.duplicates

import android.graphics.BitmapFactory
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import java.io.File

/**
 * Groups [items] again after a deletion, as the scan does: each image with the later ones
 * [DuplicateUtils.isSimilarImage] finds similar to it; every group of two or more, padded to rows
 * of three, is appended to the result. Null (padding) entries are skipped.
 */
fun DuplicatesViewModel.findDuplicates(items: List<ImageInfo?>): ArrayList<ImageInfo?> {
    val images = items.filterNotNull()
    val options = BitmapFactory.Options()
    val grouped = BooleanArray(images.size)
    val result = ArrayList<ImageInfo?>()
    for (i in images.indices) {
        if (grouped[i]) continue
        val group = arrayListOf(images[i])
        for (j in i + 1 until images.size) {
            if (!grouped[j] && DuplicateUtils.isSimilarImage(File(images[i].path), File(images[j].path), options)) {
                grouped[j] = true
                group.add(images[j])
            }
        }
        if (group.size > 1) result.addAll(DuplicatesViewModel.padToGrid(group))
    }
    return result
}

/** Shows [images] followed by [duplicates] as the grid. */
fun DuplicatesViewModel.updateDuplicates(images: List<ImageInfo?>, duplicates: List<ImageInfo?>) {
    imagesFlow.value = images + duplicates
}
