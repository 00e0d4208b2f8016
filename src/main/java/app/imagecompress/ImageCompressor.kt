/*
 * Starts one coroutine in the given scope to compress a batch, then calls complete with the
 * collected results when that job ends.
 */
package app.imagecompress

import android.content.Context
import app.model.ImageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageCompressor {
    fun compressImages(
        context: Context,
        list: ArrayList<ImageInfo>,
        quality: String,
        scope: CoroutineScope,
        complete: (ArrayList<ImageInfo>) -> Unit
    ) {
        val optimizedImagesList: ArrayList<ImageInfo> = arrayListOf()

        // invokeOnCompletion also fires on cancellation or failure, so complete may receive a
        // partly filled list.
        scope.launch {
            ImageCompressCoroutine(
                list,
                this@ImageCompressor,
                context,
                quality,
                optimizedImagesList
            ).run()
        }.invokeOnCompletion { complete(optimizedImagesList) }
    }
}
