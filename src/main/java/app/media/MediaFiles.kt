package app.media

import android.content.Context
import android.net.Uri
import java.io.File

/** Turns file paths into the URIs the video-compression library reads. */
object MediaFiles {
    fun resolve(context: Context, paths: List<String>): List<Uri> = paths.map { Uri.fromFile(File(it)) }
}
