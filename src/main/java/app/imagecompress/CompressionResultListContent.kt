/*
 * Builds the body of a lazy list of compression results. It reads the current list from
 * resultsState and adds one interval sized to that list. The interval's items are drawn by a
 * CompressionResultItemContent wrapped as a tracked composable lambda. Reading resultsState.value
 * inside invoke makes the list content depend on that state.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imagecompress

import android.content.Context
import app.elvifen.ListIndexAccessor
import app.model.ImageInfo
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope

class CompressionResultListContent(
    val resultsState: State<ArrayList<Pair<ImageInfo?, ImageInfo?>>>,
    val key: MutableState<Int>,
    val context: Context,
    val tempIndex: MutableState<Int?>,
    val tempPath: MutableState<String?>,
    val showDeleteDialog: MutableState<Boolean>,
    val variant: Int
) : Function1<LazyListScope, Unit> {
    /**
     * Each call adds one more interval. The scope must be a LazyListIntervalContent, or the cast
     * throws.
     */
    override fun invoke(scope: LazyListScope) {
        // The item content receives this same list instance, so its index lookups use the list
        // whose size set the interval. Any variant other than 0 becomes item variant 1.
        val results = resultsState.value
        // The variant picks the content type and the item layout
        (scope as LazyListIntervalContent).intervals.addInterval(
            results.size,
            LazyListInterval(
                null,
                ListIndexAccessor(results, if (variant == 0) 2 else 9),
                composableLambdaInstance(
                    -1091073711,
                    block = CompressionResultItemContent(
                        results,
                        key,
                        context,
                        tempIndex,
                        tempPath,
                        showDeleteDialog,
                        if (variant == 0) 0 else 1
                    ),
                    tracked = true
                ).itemContent()
            )
        )
    }
}
