/*
 * Draws one row of a lazy list of compression results. For a given index it reads the
 * original/compressed image pair, keys the row by keyState, and passes two remembered selection
 * handlers to compressionResultRow. Each handler records the row index and the chosen image's path
 * in the shared states and raises showDeleteDialogState. The variant only switches the group keys;
 * both branches make the same row call.
 */
package app.imagecompress

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import android.content.Context
import app.model.ImageInfo

class CompressionResultItemContent(
    val items: ArrayList<Pair<ImageInfo?, ImageInfo?>>,
    val keyState: MutableState<Int>,
    val context: Context,
    val tempIndexState: MutableState<Int?>,
    val tempPathState: MutableState<String?>,
    val showDeleteDialogState: MutableState<Boolean>,
    val variant: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Bits 0xe describe scope and bits 0x70 describe index. When a group is 0, meaning
        // unknown, it is filled by asking the composer: 4 or 2 for scope, 32 or 16 for index.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Composition is skipped only when the masked bits equal 146 and composer.skipping agrees.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index past the end of items throws here.
            val (original, compressed) = items[index]
            composer.startReplaceableGroup(if (variant == 0) 1494644529 else -1160281076)
            // Because the movable group is keyed by keyState.value, changing that key starts the
            // row in a new group, so handlers remembered under the old key are not reused.
            composer.startMovableGroup(if (variant == 0) -1614353646 else 932402903, keyState.value)
            // When both images are null, nothing is drawn, but the groups still open and close in
            // matching pairs.
            if (original != null || compressed != null) {
                composer.startReplaceableGroup(if (variant == 0) -1614344947 else 932411757)
                // Worked case: index flagged unchanged (16) gives 16 xor 48 = 32, which is not
                // above 32, so only the empty-slot check decides. Index flagged changed (32) makes
                // (dirty and 0x30) == 32 true and forces a new handler.
                val indexFlags = (dirty and 0x70) xor 0x30
                val recreateOriginalHandler = indexFlags > 32 && composer.changed(index) || (dirty and 0x30) == 32
                // On the first composition of this slot, rememberedValue returns Composer.Empty,
                // which also forces the handler to be created.
                var onSelectForDeleteOriginal = composer.rememberedValue()
                val empty = Composer.Empty
                if (recreateOriginalHandler || onSelectForDeleteOriginal === empty) {
                    onSelectForDeleteOriginal = ItemSelectionHandler(
                        tempIndexState,
                        index,
                        tempPathState,
                        showDeleteDialogState
                    )
                    composer.updateRememberedValue(onSelectForDeleteOriginal)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(if (variant == 0) -1614336947 else 932419757)
                // This is the same test as for the original handler. Each handler sits in its own
                // replaceable group, so each has its own remembered slot.
                val recreateCompressedHandler = indexFlags > 32 && composer.changed(index) || (dirty and 0x30) == 32
                var onSelectForDeleteCompressed = composer.rememberedValue()
                if (recreateCompressedHandler || onSelectForDeleteCompressed === empty) {
                    onSelectForDeleteCompressed = ItemSelectionHandler(
                        tempIndexState,
                        index,
                        tempPathState,
                        showDeleteDialogState
                    )
                    composer.updateRememberedValue(onSelectForDeleteCompressed)
                }
                composer.endReplaceableGroup()
                if (variant == 0) {
                    // Both remembered values are ItemSelectionHandler instances, which are
                    // Function1 of ImageInfo, so these casts hold.
                    compressionResultRow(
                        original,
                        compressed,
                        context,
                        onSelectForDeleteOriginal as (ImageInfo) -> Unit,
                        onSelectForDeleteCompressed as (ImageInfo) -> Unit,
                        composer,
                        584
                    )
                } else {
                    compressionResultRow(
                        original,
                        compressed,
                        context,
                        onSelectForDeleteOriginal as (ImageInfo) -> Unit,
                        onSelectForDeleteCompressed as (ImageInfo) -> Unit,
                        composer,
                        584
                    )
                }
            }
            composer.endMovableGroup()
            composer.endReplaceableGroup()
        }
    }
}
