package app.imagecompress

import F.f0_2
import F.m_2
import F.s_2
import android.content.Context
import app.model.ImageInfo
import com.google.android.gms.internal.measurement.I1_2

class CompressionResultItemContent(
    val items: ArrayList<Pair<ImageInfo?, ImageInfo?>>,
    val itemsState: f0_2<Int>,
    val context: Context,
    val tempIndexState: f0_2<Int?>,
    val tempPathState: f0_2<String?>,
    val showDeleteDialogState: f0_2<Boolean>,
    val variant: Int
) : Function4<u.b_2, Int, s_2, Int, Unit> {
    override fun invoke(
        scope: u.b_2,
        index: Int,
        composer: s_2,
        changed: Int
    ) {
        // Bits 0xe track scope and bits 0x70 track index. When the caller left them unset, the
        // composer's comparison fills them: 4 or 2 for scope, 32 or 16 for index.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.g(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        // Composition is skipped only when the masked bits equal 146 and composer.G() agrees.
        if ((dirty and 0x2db) == 146 && composer.G()) {
            composer.U()
        } else {
            // The index must be within items, the same list whose size set the item count.
            val (original, compressed) = items[index]
            composer.a0(if (variant == 0) 1494644529 else -1160281076)
            composer.Y(if (variant == 0) -1614353646 else 932402903, itemsState.value)
            // When both images are null, nothing is drawn, but the two groups are still closed
            // below.
            if (original != null || compressed != null) {
                composer.a0(if (variant == 0) -1614344947 else 932411757)
                val indexFlags = (dirty and 0x70) xor 0x30
                // Example: index bits 0x20 give indexFlags 0x10, which is not above 32, but (dirty
                // and 0x30) == 32 still forces a new handler.
                val recreateOriginalHandler = indexFlags > 32 && composer.e(index) || (dirty and 0x30) == 32
                var onSelectForDeleteOriginal = composer.P()
                val empty = m_2.a
                // The handler is rebuilt when the index changed or the slot holds the empty
                // marker. Storing it lets later passes reuse it.
                if (recreateOriginalHandler || onSelectForDeleteOriginal === empty) {
                    onSelectForDeleteOriginal = ItemSelectionHandler(
                        tempIndexState,
                        index,
                        tempPathState,
                        showDeleteDialogState
                    )
                    composer.m0(onSelectForDeleteOriginal)
                }
                composer.t(false)
                composer.a0(if (variant == 0) -1614336947 else 932419757)
                // Same test as above, applied to the second handler's own slot.
                val recreateCompressedHandler = indexFlags > 32 && composer.e(index) || (dirty and 0x30) == 32
                var onSelectForDeleteCompressed = composer.P()
                if (recreateCompressedHandler || onSelectForDeleteCompressed === empty) {
                    onSelectForDeleteCompressed = ItemSelectionHandler(
                        tempIndexState,
                        index,
                        tempPathState,
                        showDeleteDialogState
                    )
                    composer.m0(onSelectForDeleteCompressed)
                }
                composer.t(false)
                if (variant == 0) {
                    I1_2.b(
                        original,
                        compressed,
                        context,
                        onSelectForDeleteOriginal as (ImageInfo) -> Unit,
                        onSelectForDeleteCompressed as (ImageInfo) -> Unit,
                        composer,
                        584
                    )
                } else {
                    I1_2.c(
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
            // These close the two groups opened before the null check, so the groups stay balanced
            // whether or not anything was drawn.
            composer.t(false)
            composer.t(false)
        }
    }
}
