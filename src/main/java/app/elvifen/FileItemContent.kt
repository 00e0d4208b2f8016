package app.elvifen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.lifecycle.ViewModel
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.google.android.gms.internal.measurement.O1_2
import actions.IndexAction
import actions.SelectionAction
import app.model.ImageInfo

@Composable
fun FileItemContent(
    feature: Int,
    items: List<ImageInfo>,
    context: Context,
    selectedTab: MutableState<Int>,
    viewModel: ViewModel,
    dialogItem: MutableState<*>,
    showDialog: MutableState<*>,
    dialogIndex: MutableState<*>,
    dialogPath: MutableState<*>,
    index: Int
) {

    // The index must be valid for items, or this throws before any branch runs.
    val item = items[index]

    // 0: big files, 1: duplicates, 2: image compress, otherwise screenshots
    when (feature) {
        0 -> {
            // The viewModel must match the feature, or each cast throws a ClassCastException.
            val elviFenViewModel = viewModel as ElviFenViewModel
            // Non-video items get a details dialog action. Videos are shown through O1_2.c with an
            // open action instead.
            if (item.fileType != "VIDEO") {
                O1_2.b(
                    item, context, selectedTab,
                    ItemSelectionAction(selectedTab, elviFenViewModel, index, 0),
                    ItemDetailsAction(item, dialogItem, showDialog, index, dialogIndex, dialogPath, context, 0),
                    ItemIndexAction(elviFenViewModel, index, 0)
                )
            } else {
                O1_2.c(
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
                O1_2.b(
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
            O1_2.b(
                item, context, selectedTab,
                SelectionAction(selectedTab, imageCompressViewModel, index, 1),
                ItemDetailsAction(item, dialogItem, showDialog, index, dialogIndex, dialogPath, context, 2),
                IndexAction(imageCompressViewModel, index, 1)
            )
        }

        else -> {
            val screenshotsViewModel = viewModel as ScreenshotsViewModel
            O1_2.b(
                item, context, selectedTab,
                SelectionAction(selectedTab, screenshotsViewModel, index, 2),
                ItemDetailsAction(item, dialogItem, showDialog, index, dialogIndex, dialogPath, context, 3),
                IndexAction(screenshotsViewModel, index, 2)
            )
        }
    }
}
