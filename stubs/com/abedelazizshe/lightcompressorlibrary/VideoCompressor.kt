// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor, served only by JitPack, not by a registry
// reachable here): the API the app calls. It does not re-encode: each input is copied to its output name in the
// shared-storage folder, reporting start, progress and success or failure through the app's listener.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SaveLocation
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

enum class VideoQuality { VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW }

interface CompressionListener {
    fun onStart(index: Int)
    fun onSuccess(index: Int, size: Long, path: String?)
    fun onFailure(index: Int, failureMessage: String)
    fun onProgress(index: Int, percent: Float)
    fun onCancelled(index: Int)
}

object VideoCompressor {
    /** Each uri runs in its own job on Dispatchers.IO; the listener is called from those threads. */
    @JvmStatic
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean = false,
        sharedStorageConfiguration: SharedStorageConfiguration? = null,
        configureWith: Configuration,
        listener: CompressionListener,
    ) {
        val folder = Environment.getExternalStoragePublicDirectory(
            when (sharedStorageConfiguration?.saveAt) {
                SaveLocation.downloads -> Environment.DIRECTORY_DOWNLOADS
                SaveLocation.pictures -> Environment.DIRECTORY_PICTURES
                else -> Environment.DIRECTORY_MOVIES
            },
        ).let { dir -> sharedStorageConfiguration?.subFolderName?.let { File(dir, it) } ?: dir }
        for (index in uris.indices) {
            CoroutineScope(Job()).launch(Dispatchers.IO) {
                listener.onStart(index)
                try {
                    val output = File(folder, configureWith.videoNames[index])
                    output.parentFile?.mkdirs()
                    val input = context.contentResolver.openInputStream(uris[index]) ?: error("cannot open ${uris[index]}")
                    val total = input.available().coerceAtLeast(1).toFloat()
                    var copied = 0L
                    input.use { from ->
                        output.outputStream().use { to ->
                            val buffer = ByteArray(64 * 1024)
                            while (true) {
                                val n = from.read(buffer)
                                if (n < 0) break
                                to.write(buffer, 0, n)
                                copied += n
                                listener.onProgress(index, (copied / total * 100f).coerceAtMost(100f))
                            }
                        }
                    }
                    listener.onProgress(index, 100f)
                    listener.onSuccess(index, output.length(), output.absolutePath)
                } catch (e: Exception) {
                    listener.onFailure(index, e.message ?: "An error has occurred!")
                }
            }
        }
    }
}
