package app.elvifen

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.model.ImageInfo

/**
 * The cell at a grid position of the big files (feature 0), duplicates (1), image compress (2) or
 * screenshots (3) grid: FileItemContent with that screen's view model and preview states (picture
 * path, its index, its check, shown).
 */
@Suppress("UNCHECKED_CAST")
class GridItemContent(
    private val list: List<*>,
    private val context: Context,
    private val chooseMode: MutableState<*>,
    private val viewModel: ViewModel,
    private val previewPath: MutableState<*>,
    private val previewIndex: MutableState<*>,
    private val previewChecked: MutableState<*>,
    private val showPreview: MutableState<*>,
    private val feature: Int,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, position: Int, composer: Composer, changed: Int) {
        val cell: @Composable () -> Unit = {
            FileItemContent(
                feature, list as List<ImageInfo>, context, chooseMode as MutableState<Boolean>, viewModel,
                previewPath as MutableState<String>, previewIndex as MutableState<Int>,
                previewChecked as MutableState<Boolean>, showPreview as MutableState<Boolean>, position,
            )
        }
        (cell as (Composer, Int) -> Unit)(composer, 0)
    }
}
