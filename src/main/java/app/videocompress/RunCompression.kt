package app.videocompress

import android.content.Context
import android.net.Uri
import app.elvifen.ValueSetterAction
import app.model.ImageInfo
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import java.io.File

/** Starts the library on [uris]; [onProgress] gets the run's percent, [onDone] each finished video. */
internal fun runCompression(
    context: Context,
    uris: List<Uri>,
    storage: SharedStorageConfiguration,
    configuration: Configuration,
    progress: ArrayList<Float>,
    totalProgress: Int,
    onProgress: ValueSetterAction,
    onDone: ProgressCallback,
) {
    CompressUrisAction(context, uris, storage, configuration, progress, totalProgress, onProgress, onDone).run()
}

/** The output the library reports, as the results list shows it. */
fun compressedVideo(path: String?, size: Long): ImageInfo {
    val file = File(path.orEmpty())
    return ImageInfo(file.name, file.absolutePath, size, lastModified = file.lastModified(), fileType = "VIDEO")
}
