/*
 * Scans the root of each external storage volume for media files. The collected entries are then
 * published as a ScanResult in the view model's scanResult state.
 */
package app.videocompress

import android.content.Context
import android.util.Log
import app.results.ScanResult
import app.elvifen.HeadersBuilder as FileScanner
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import java.io.File

class ScanExternalDirsAction(
    val viewModel: VideoCompressViewModel,
    val context: Context
) {
    fun run() {
        val state = viewModel.scanResult
        val fileScanner = FileScanner(5)
        // A fresh list is used so each run publishes only what this scan found.
        fileScanner.entries = java.util.ArrayList<Any>()
        val externalDirs = java.util.ArrayList<String>()
        // Entries for unavailable volumes can be null. absolutePath then throws, and the exception
        // is logged and that entry is skipped.
        for (dir in context.getExternalFilesDirs(null)) {
            try {
                val path = dir.absolutePath
                // Strip the app-specific suffix to get the storage volume root.
                val newPath = path.replace("/Android/data/${context.packageName}/files", "")
                externalDirs.add(newPath)
            } catch (e: Exception) {
                Log.e("mLogException", "Exception: ${e.stackTrace}")
            }
        }
        val iterator = externalDirs.iterator()
        while (iterator.hasNext()) {
            fileScanner.collectMediaFiles(File(iterator.next()), 0)
        }
        // The cast assumes the scanner added only ImageInfo entries.
        val resultList = fileScanner.entries as java.util.ArrayList<ImageInfo>
        val scanResult = ScanResult(resultList)
        state.value = scanResult
    }
}
