/*
 * Fills a LazyGridScope with one grid item per element of the list held in listState. caseIndex
 * picks the branch and the view model type, so the wrong kind of viewModel makes the cast throw.
 * Each branch passes GridItemContent the list, the context, the cast view model and the five
 * shared states, so every item reads and writes the same choose-mode, image path, image index,
 * checked and fullscreen holders. Three branches key items through IndexedItemAction built on a
 * CombinerLambda; the duplicates branch passes no key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elvifen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import android.content.Context
import androidx.lifecycle.ViewModel
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import androidx.compose.foundation.lazy.grid.LazyGridScope

// Grid content of the big files, duplicates, image compress and screenshots screens, selected by caseIndex.
class GridContentAction(
    private val listState: MutableState<out List<*>>,
    private val context: Context,
    private val chooseModeState: MutableState<*>,
    private val viewModel: ViewModel,
    private val imagePathState: MutableState<*>,
    private val imageIndexState: MutableState<*>,
    private val imageCheckedState: MutableState<*>,
    private val fullscreenState: MutableState<*>,
    private val caseIndex: Int
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        when (caseIndex) {
            0 -> {
                // The list is read once into a local, so the count, key, content type and item
                // content are all built from the same list instance.
                val filesList = listState.value
                gridScope.items(
                    count = filesList.size,
                    key = IndexedItemAction(CombinerLambda(0), filesList) as (Int) -> Any,
                    contentType = ListIndexAccessor(filesList, 0),
                    itemContent = GridItemContent(
                        filesList,
                        context,
                        chooseModeState,
                        viewModel as ElviFenViewModel,
                        imagePathState,
                        imageIndexState,
                        imageCheckedState,
                        fullscreenState,
                        0
                    ).let { it as @Composable LazyGridItemScope.(Int) -> Unit }
                )
            }
            1 -> {
                val duplicatesList = listState.value
                gridScope.items(
                    count = duplicatesList.size,
                    key = null,
                    contentType = ListIndexAccessor(duplicatesList, 1),
                    itemContent = GridItemContent(
                        duplicatesList,
                        context,
                        chooseModeState,
                        viewModel as DuplicatesViewModel,
                        imagePathState,
                        imageIndexState,
                        imageCheckedState,
                        fullscreenState,
                        1
                    ).let { it as @Composable LazyGridItemScope.(Int) -> Unit }
                )
            }
            2 -> {
                val compressList = listState.value
                // Each keyed branch passes its own CombinerLambda and key index, 1 here. The content
                // type selector 3 and item content case 2 belong to this screen and must change
                // together.
                gridScope.items(
                    count = compressList.size,
                    key = IndexedItemAction(CombinerLambda(1), compressList) as (Int) -> Any,
                    contentType = ListIndexAccessor(compressList, 3),
                    itemContent = GridItemContent(
                        compressList,
                        context,
                        chooseModeState,
                        viewModel as ImageCompressViewModel,
                        imagePathState,
                        imageIndexState,
                        imageCheckedState,
                        fullscreenState,
                        2
                    ).let { it as @Composable LazyGridItemScope.(Int) -> Unit }
                )
            }
            else -> {
                // Any caseIndex other than 0, 1 or 2, negatives included, takes this branch and
                // needs a ScreenshotsViewModel.
                val screenshotsList = listState.value
                gridScope.items(
                    count = screenshotsList.size,
                    key = IndexedItemAction(CombinerLambda(2), screenshotsList) as (Int) -> Any,
                    contentType = ListIndexAccessor(screenshotsList, 5),
                    itemContent = GridItemContent(
                        screenshotsList,
                        context,
                        chooseModeState,
                        viewModel as ScreenshotsViewModel,
                        imagePathState,
                        imageIndexState,
                        imageCheckedState,
                        fullscreenState,
                        3
                    ).let { it as @Composable LazyGridItemScope.(Int) -> Unit }
                )
            }
        }
    }
}
