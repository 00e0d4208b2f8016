package app.videocompress

import android.content.Context
import android.util.Log
import app.results.ScanResult
import app.ui.compose2.FileScanner
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import java.io.File

class ScanExternalDirsAction(
    val viewModel: VideoCompressViewModel,
    val context: Context
) {
    fun run() {
        val state = viewModel.scanResult
        val fileScanner = FileScanner(context, 5)
        fileScanner.results = java.util.ArrayList<ImageInfo>()
        val externalDirs = java.util.ArrayList<String>()
        // A volume with a null entry fails on absolutePath. The exception is caught and only that
        // volume is skipped.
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
            fileScanner.scan(File(iterator.next()))
        }
        val resultList = fileScanner.results as java.util.ArrayList<ImageInfo>
        val scanResult = ScanResult(resultList)
        // The result is published once, after every volume has been scanned.
        state.value = scanResult
    }
}
