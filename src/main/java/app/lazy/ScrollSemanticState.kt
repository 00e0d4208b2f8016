package app.lazy

import androidx.compose.ui.semantics.CollectionInfo

/**
 * The lazy-layout state that AdUiHelper.scrollSemantics reads: the shape foundation's
 * LazyLayoutSemanticState had when this copy was made (foundation's current one has other members).
 */
interface ScrollSemanticState {
    val currentPosition: Float
    val canScrollForward: Boolean
    fun collectionInfo(): CollectionInfo
    suspend fun animateScrollBy(delta: Float)
    suspend fun scrollToItem(index: Int)
}
