package app.videocompress

import android.content.Context
import android.net.Uri
import app.elvifen.ValueSetterAction
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration

class CompressUrisAction(
    val context: Context,
    val uris: List<Uri>,
    val storage: SharedStorageConfiguration,
    val configureWith: Configuration,
    val progress: java.util.ArrayList<Float>,
    val totalProgress: Int,
    val onProgress: ValueSetterAction,
    val onDone: ProgressCallback
) {
    fun run() {
        // One CompressionJob is shared by every URI.
        val job = CompressionJob(progress, totalProgress, onProgress, onDone)
        // The library runs each URI in its own job on Dispatchers.IO, so a failure in one does not
        // cancel the others, and run() does not wait for them.
        VideoCompressor.start(
            context = context,
            uris = uris,
            isStreamable = false,
            sharedStorageConfiguration = storage,
            configureWith = configureWith,
            listener = job,
        )
    }
}
