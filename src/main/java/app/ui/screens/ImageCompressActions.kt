package app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.elvifen.AnyMutableState
import app.elvifen.ConfirmActionLambda
import app.elvifen.GridContentAction
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import kotlinx.coroutines.CoroutineScope

// The image compressor list's steps (app.ui.screens.ImageCompressScreen).

fun syncImageSelection(selectionMode: MutableState<Boolean>, count: MutableState<Int>, images: State<List<ImageInfo>>) =
    syncSelection(selectionMode, count, images)

/** Checks every image, or unchecks them all when all are checked. */
fun toggleAllImages(images: State<List<ImageInfo>>, model: ImageCompressViewModel, selectedCount: MutableState<Int>) {
    val all = selectedCount.value == images.value.size
    images.value.indices.forEach { model.setSelected(it, !all) }
}

/** The preview's checkbox flips the previewed image. */
fun togglePreviewImage(checked: MutableState<Boolean>, model: ImageCompressViewModel, index: MutableState<Int>) {
    checked.value = !checked.value
    model.toggleSelection(index.value)
}

/** The image cells (GridContentAction's image compress case). */
fun LazyGridScope.imageGridItems(
    images: State<List<ImageInfo>>, context: Context, selectionMode: MutableState<Boolean>, model: ImageCompressViewModel,
    path: MutableState<String>, index: MutableState<Int>, checked: MutableState<Boolean>, showPreview: MutableState<Boolean>,
) = GridContentAction(readThrough(images), context, selectionMode, model, path, index, checked, showPreview, 2).invoke(this)

/** The quality dialog opens only while something is selected. */
fun onCompressClicked(selectionMode: MutableState<Boolean>, showOptions: MutableState<Boolean>) {
    if (selectionMode.value) showOptions.value = true
}

/**
 * Compresses the checked images at the chosen quality (ConfirmActionLambda kind 1: 0 HIGH, 1 MEDIUM,
 * 2 LOW; any other index compresses nothing), closes the dialog and goes on with [onDone].
 */
@Suppress("UNCHECKED_CAST")
fun compressSelectedImages(
    quality: MutableState<Int>, context: Context, scope: CoroutineScope, showOptions: MutableState<Boolean>,
    onDone: () -> Unit, images: State<List<ImageInfo>>, model: ImageCompressViewModel,
) {
    ConfirmActionLambda(quality as AnyMutableState, context, scope, showOptions as AnyMutableState, onDone, images as AnyMutableState, model).invoke()
}

fun handleImageCompressBack(showPreview: MutableState<Boolean>, selectedCount: MutableState<Int>, onBack: () -> Unit, images: State<List<ImageInfo>>, model: ImageCompressViewModel) =
    handleListBack(showPreview, selectedCount, onBack, images, model::setSelected)
