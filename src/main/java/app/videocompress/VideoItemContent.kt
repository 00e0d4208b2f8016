/*
 * Renders one cell of a lazy video grid. It takes the ImageInfo at the given index and passes it
 * to VideoCell with the dialog state. It also passes three action objects built for that index.
 */
package app.videocompress

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.elvifen.FileRemovalTask
import app.duplicates.ConfirmAction
import app.duplicates.ShowDialogAction
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import app.ui.list.VideoCell

class VideoItemContent(
    val uris: List<ImageInfo>,
    val ctx: Context,
    val dialogState: MutableState<Boolean>,
    val viewModel: VideoCompressViewModel
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Recompute which parameters changed so the item can be skipped when nothing did.
        var dirty = changed
        // When the caller has not reported whether scope changed, the composer is asked: 4 means
        // changed and 2 means the same. Index is handled the same way with 32 and 16.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The cell is skipped only when the masked bits equal 146, which is 2 + 16 + 128, meaning
        // scope and index are unchanged, and the composer is skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index outside uris throws IndexOutOfBoundsException.
            val image = uris[index]
            // Every start must be paired with the endReplaceableGroup call below it, or the
            // composition's group structure breaks.
            composer.startReplaceableGroup(-819452645)
            val tappedAt = ShowDialogAction(dialogState, viewModel, index, 3)
            val removeAction = FileRemovalTask(ctx, image, 1)
            val confirmAction = ConfirmAction(viewModel, index, 3)
            VideoCell(image, ctx, dialogState, tappedAt, removeAction, confirmAction, composer, 456)
            composer.endReplaceableGroup()
        }
    }
}
