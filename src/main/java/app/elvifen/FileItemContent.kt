/*
 * Renders one row of a file list for one of four features, picking the cell composable and its
 * action objects from the feature code and row index. The untyped view model is cast to the
 * feature's own type, so the caller must pass the matching one or the cast throws
 * ClassCastException. Each cell receives three action objects built from the row index and a small
 * integer tag that tells the features apart. The preview path, index, checked flag and visibility
 * are caller-owned MutableState shared with MediaSelectionTask.
 */
package app.elvifen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.lifecycle.ViewModel
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import app.elvifen.FlagAndInvokeAction
import app.elvifen.MediaSelectionTask
import app.elvifen.BooleanCallbackAction
import app.elvifen.FileRemovalTask
import app.duplicates.ConfirmAction
import app.duplicates.ShowDialogAction
import app.model.ImageInfo

@Composable
fun FileItemContent(
    feature: Int,
    items: List<ImageInfo>,
    context: Context,
    chooseMode: MutableState<Boolean>,
    viewModel: ViewModel,
    previewPath: MutableState<String>,
    previewIndex: MutableState<Int>,
    previewChecked: MutableState<Boolean>,
    showPreview: MutableState<Boolean>,
    index: Int
) {

    // An index outside the list throws IndexOutOfBoundsException before any cell is drawn.
    val item = items[index]

    // 0: big files, 1: duplicates, 2: image compress, otherwise screenshots
    when (feature) {
        0 -> {
            val elviFenViewModel = viewModel as ElviFenViewModel
            // Non-video items get a details dialog action. Videos are shown through VideoCell with an
            // open action instead.
            if (item.fileType != "VIDEO") {
                // For this feature the first and third actions take tag 0 on non-video rows and 1
                // on video rows, and MediaSelectionTask takes 0.
                FileCell(
                    item, context, chooseMode,
                    FlagAndInvokeAction(chooseMode, elviFenViewModel, index, 0),
                    MediaSelectionTask(item, previewPath, previewIndex, index, previewChecked, showPreview, context, 0),
                    BooleanCallbackAction(elviFenViewModel, index, 0)
                )
            } else {
                VideoCell(
                    item, context, chooseMode,
                    FlagAndInvokeAction(chooseMode, elviFenViewModel, index, 1),
                    FileRemovalTask(context, item, 0),
                    BooleanCallbackAction(elviFenViewModel, index, 1)
                )
            }
        }

        1 -> {
            if (item != null) {
                val duplicatesViewModel = viewModel as DuplicatesViewModel
                // ShowDialogAction and ConfirmAction take tags 0, 1 and 2 for duplicates, image
                // compress and screenshots, while MediaSelectionTask takes 1, 2 and 3 for the same
                // features.
                FileCell(
                    item, context, chooseMode,
                    ShowDialogAction(chooseMode, duplicatesViewModel, index, 0),
                    MediaSelectionTask(item, previewPath, previewIndex, index, previewChecked, showPreview, context, 1),
                    ConfirmAction(duplicatesViewModel, index, 0)
                )
            }
        }

        2 -> {
            val imageCompressViewModel = viewModel as ImageCompressViewModel
            FileCell(
                item, context, chooseMode,
                ShowDialogAction(chooseMode, imageCompressViewModel, index, 1),
                MediaSelectionTask(item, previewPath, previewIndex, index, previewChecked, showPreview, context, 2),
                ConfirmAction(imageCompressViewModel, index, 1)
            )
        }

        else -> {
            // Any feature value other than 0, 1 or 2, such as 3 or -1, lands here and needs a
            // ScreenshotsViewModel.
            val screenshotsViewModel = viewModel as ScreenshotsViewModel
            FileCell(
                item, context, chooseMode,
                ShowDialogAction(chooseMode, screenshotsViewModel, index, 2),
                MediaSelectionTask(item, previewPath, previewIndex, index, previewChecked, showPreview, context, 3),
                ConfirmAction(screenshotsViewModel, index, 2)
            )
        }
    }
}
