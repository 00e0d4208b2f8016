package app.compose.layout

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.Locale

/**
 * Storage paths: the root of the internal shared storage and the roots of the other mounted
 * volumes (SD cards, USB drives), as the storage figures of the home and junk screens count them.
 */
object StoragePaths {

    /** Root of the internal shared storage, or null when there is none. */
    fun getInternalStoragePath(context: Context): String? {
        val root = Environment.getExternalStorageDirectory() ?: return null
        return if (root.exists()) root.absolutePath else null
    }

    /** Roots of the other mounted volumes: each app-specific dir cut before its /Android/ part, less the internal one. */
    fun getExternalStoragePaths(context: Context): List<String> {
        val internal = getInternalStoragePath(context)?.let { File(it).absolutePath }
        return context.getExternalFilesDirs(null).filterNotNull()
            .map { it.absolutePath.substringBefore("/Android/") }
            .filter { it != internal && File(it).exists() }
            .distinct()
    }

    /** The number part of a size as the system formats it, e.g. 1_500_000 bytes gives "1.50". */
    fun toDisplaySize(bytes: Long): String {
        var value = bytes.toDouble()
        var steps = 0
        while (value > 900 && steps < 5) {
            value /= 1000
            steps++
        }
        return String.format(Locale.getDefault(), if (value < 100) "%.2f" else "%.0f", value)
    }
}
