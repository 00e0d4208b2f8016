@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.loader

import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse

/** Applies translation responses to Compose's virtual views, on the main thread. */
internal object LoaderUtil {
    fun attach(manager: ContentCaptureManager, responses: LongSparseArray<*>) {
        manager.onVirtualViewTranslationResponses(manager, responses as LongSparseArray<ViewTranslationResponse>)
    }
}
