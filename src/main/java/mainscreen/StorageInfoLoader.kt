/*
 * Adds up the total and free bytes of internal storage and of every external storage path. It
 * turns the sums into display sizes, unit text and a used percentage, then publishes one
 * StorageInfo to the view model's storageInfoFlow.
 */
package mainscreen

import android.app.ActivityManager
import android.content.Context
import android.text.format.Formatter
import com.tordato.expressclean.ui.screens.main.MainViewModel
import app.model.StorageInfo
import app.compose.layout.StoragePaths
import java.io.File

class StorageInfoLoader(
    private val model: MainViewModel,
    private val context: Context
) {

    fun load() {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(ActivityManager.MemoryInfo())

        var totalSpace: Long = 0
        var freeSpace: Long = 0

        // Internal storage
        val internalPath = StoragePaths.getInternalStoragePath(context)
        // A null internal path leaves both totals at 0, so only external paths count.
        if (internalPath != null) {
            val file = File(internalPath)
            totalSpace = file.totalSpace
            freeSpace = file.freeSpace
        }

        // External storage, added to the same totals
        val externalPaths = StoragePaths.getExternalStoragePaths(context)
        for (externalPath in externalPaths) {
            val file = File(externalPath)
            totalSpace += file.totalSpace
            freeSpace += file.freeSpace
        }

        Formatter.formatFileSize(context, freeSpace)
        Formatter.formatFileSize(context, totalSpace)
        val freeSizeString = Formatter.formatFileSize(context, freeSpace)
        // dropWhile removes the number up to the first whitespace, leaving the unit. For example,
        // "12.34 GB" becomes "GB".
        val freeText = freeSizeString.dropWhile { !it.isWhitespace() }.trim()
        val freeValue = StoragePaths.toDisplaySize(freeSpace)
        val totalSizeString = Formatter.formatFileSize(context, totalSpace)
        val totalText = totalSizeString.dropWhile { !it.isWhitespace() }.trim()
        val totalValue = StoragePaths.toDisplaySize(totalSpace)
        // For example, 25 GB free of 100 GB gives 100 − 25 = 75. When both sums are 0, 0.0/0 is
        // NaN, toInt gives 0, and the result is 100.
        val usagePercentage =
            100 - (freeSpace.toDouble() / totalSpace * 100).toInt()
        val storageInfo = StorageInfo(
            freeValue,
            totalValue,
            usagePercentage,
            freeText,
            totalText
        )

        // The finished StorageInfo is published to storageInfoFlow.
        model.storageInfoFlow.value = storageInfo
    }
}
