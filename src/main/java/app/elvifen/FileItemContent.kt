package app.elvifen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.lifecycle.ViewModel
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import app.elvifen.FlagAndInvokeAction as ItemSelectionAction
import app.elvifen.MediaSelectionTask as ItemDetailsAction
import app.elvifen.BooleanCallbackAction as ItemIndexAction
import app.elvifen.FileRemovalTask as VideoOpenAction
import app.duplicates.ConfirmAction as IndexAction
import app.duplicates.ShowDialogAction as SelectionAction
import app.model.ImageInfo

@Composable
fun FileItemContent(
    feature: Int,
    items: List<ImageInfo>,
    context: Context,
    selectedTab: MutableState<Boolean>,
    viewModel: ViewModel,
    dialogItem: MutableState<String>,
    showDialog: MutableState<Int>,
    dialogIndex: MutableState<Boolean>,
    dialogPath: MutableState<Boolean>,
    index: Int
) {

    // The index must be valid for items, or this throws before any branch runs.
    val item = items[index]

    // 0: big files, 1: duplicates, 2: image compress, otherwise screenshots
    when (feature) {
        0 -> {
            // The viewModel must match the feature, or each cast throws a ClassCastException.
            val elviFenViewModel = viewModel as ElviFenViewModel
            // Non-video items get a details dialog action. Videos are shown through VideoCell with an
            // open action instead.
            if (item.fileType != "VIDEO") {
                FileCell(
                    item, context, selectedTab,
                    ItemSelectionAction(selectedTab, elviFenViewModel, index, 0),
                    ItemDetailsAction(item, dialogItem, showDialog, index, dialogIndex, dialogPath, context, 0),
                    ItemIndexAction(elviFenViewModel, index, 0)
                )
            } else {
                VideoCell(
                    item, context, selectedTab,
                    ItemSelectionAction(selectedTab, elviFenViewModel, index, 1),
                    VideoOpenAction(context, item, 0),
                    ItemIndexAction(elviFenViewModel, index, 1)
                )
            }
        }

        1 -> {
            if (item != null) {
                val duplicatesViewModel = viewModel as DuplicatesViewModel
                FileCell(
                    item, context, selectedTab,
                    SelectionAction(selectedTab, duplicatesViewModel, index, 0),
                    ItemDetailsAction(item, dialogItem, showDialog, index, dialogIndex, dialogPath, context, 1),
                    IndexAction(duplicatesViewModel, index, 0)
                )
            }
        }

        2 -> {
            val imageCompressViewModel = viewModel as ImageCompressViewModel
            // The trailing numbers select each action's variant: the view-model kind for selection
            // and index, and the feature for details. Any unlisted feature uses details variant 3.
            FileCell(
                item, context, selectedTab,
                SelectionAction(selectedTab, imageCompressViewModel, index, 1),
                ItemDetailsAction(item, dialogItem, showDialog, index, dialogIndex, dialogPath, context, 2),
                IndexAction(imageCompressViewModel, index, 1)
            )
        }

        else -> {
            val screenshotsViewModel = viewModel as ScreenshotsViewModel
            FileCell(
                item, context, selectedTab,
                SelectionAction(selectedTab, screenshotsViewModel, index, 2),
                ItemDetailsAction(item, dialogItem, showDialog, index, dialogIndex, dialogPath, context, 3),
                IndexAction(screenshotsViewModel, index, 2)
            )
        }
    }
}
