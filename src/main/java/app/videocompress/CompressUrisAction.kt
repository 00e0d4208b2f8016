package app.videocompress

import android.content.Context
import android.net.Uri
import app.elvifen.ValueSetterAction
import app.compressor.CompressTask
import app.compressor.IndexedJob
import app.config.ConfigBuilder
import app.model.ImageInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CompressUrisAction(
    val context: Context,
    val uris: List<Uri>,
    val selectedUri: VideoItem,
    val configureWith: ConfigBuilder,
    val selected: java.util.ArrayList<ImageInfo>,
    val count: Int,
    val launcher: ValueSetterAction,
    val viewModelRef: ProgressCallback
) {
    fun run() {
        // One CompressionJob is shared by every URI.
        val job = CompressionJob(selected, count, launcher, viewModelRef)
        val totalItems = configureWith.items.size
        val totalUris = uris.size
        // All launched tasks receive this same counter.
        val indexRef = Ref.IntRef()
        val size = uris.size
        var i = 0
        while (i < size) {
            val index = i
            // Each URI runs in its own scope with its own error handler.
            val indexedJob = IndexedJob(job, index)
            // The scopes are separate, so a failure in one URI's task does not cancel the tasks
            // for the others.
            val scope = CoroutineScope(SupervisorJob() + indexedJob)

            val callback = CompressTask(
                context,
                selectedUri,
                configureWith,
                index,
                indexRef,
                uris,
                job,
                null
            )
            // The task runs on Dispatchers.IO and run() does not wait for it. An empty uris list
            // launches nothing.
            scope.launch(Dispatchers.IO, block = callback)
            i++
        }
    }
}
