package storage

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.Locale

object LayoutUtils {
    /** The primary shared storage's root, or null when it is not mounted. */
    @JvmStatic
    fun getInternalStoragePath(context: Context): String? =
        Environment.getExternalStorageDirectory()?.takeIf { it.exists() }?.absolutePath

    /** Roots of the removable volumes (SD cards) besides the primary storage. */
    @JvmStatic
    fun getExternalStoragePaths(context: Context): List<String> =
        context.getExternalFilesDirs(null).drop(1).filterNotNull().mapNotNull { dir ->
            dir.absolutePath.substringBefore("/Android/data/").takeIf { File(it).exists() }
        }

    /** The number part of a size shown with one decimal in its unit: 1536 bytes give "1.5". */
    @JvmStatic
    fun toDisplaySize(bytes: Long): String {
        var value = bytes.toDouble()
        while (value >= 1000 && value.isFinite()) value /= 1024
        return String.format(Locale.US, "%.1f", value)
    }
}
