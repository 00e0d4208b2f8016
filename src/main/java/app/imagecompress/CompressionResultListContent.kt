package app.imagecompress

import android.content.Context
import app.elvifen.ListIndexAccessor
import app.model.ImageInfo
import F.e1
import F.f0_2
import u.g_2

class CompressionResultListContent(
    val resultsState: e1<ArrayList<Pair<ImageInfo?, ImageInfo?>>>,
    val key: f0_2<Int>,
    val context: Context,
    val tempIndex: f0_2<Int?>,
    val tempPath: f0_2<String?>,
    val showDeleteDialog: f0_2<Boolean>,
    val variant: Int
) : Function1<g_2, Unit> {
    override fun invoke(scope: g_2) {
        // Read once, so the item count and the list the items index into come from the same
        // snapshot.
        val results = resultsState.value
        // The variant picks the content type and the item layout
        scope.a.c(
            results.size,
            u.e_2(
                null,
                ListIndexAccessor(results, if (variant == 0) 2 else 9),
                N.b_2(
                    -1091073711,
                    CompressionResultItemContent(
                        results,
                        key,
                        context,
                        tempIndex,
                        tempPath,
                        showDeleteDialog,
                        if (variant == 0) 0 else 1
                    ),
                    true
                )
            )
        )
    }
}
