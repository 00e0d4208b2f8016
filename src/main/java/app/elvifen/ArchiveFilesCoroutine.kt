/*
 * Compresses the checked entries of an image list into the public Downloads folder, chosen by the
 * mode value. Mode 1 writes each existing file as its own .gz file inside an Archive folder and
 * unchecks it in the view model afterwards. Mode 0 adds every checked file or folder to a single
 * Archive.zip using zip4j with DEFLATE. Any other mode only bumps the refresh counter. Only the
 * refresh write switches to the main dispatcher, so the file work runs on whatever dispatcher the
 * caller uses.
 */
package app.elvifen

import android.content.Context
import android.os.Environment
import android.util.Log
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import app.model.ImageInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionMethod
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.GZIPOutputStream

suspend fun ArchiveFilesCoroutine(
    mode: MutableState<Int>,
    mContext: Context,
    mRefresh: MutableState<Int>,
    mImageInfoListState: State<List<ImageInfo>>,
    mVM: ElviFenViewModel) {
    // Compose state is written on the main thread here; execution then returns to the caller's
    // context.
    withContext(Dispatchers.Main) {
        mRefresh.value = mRefresh.value + 1
    }

    val selectedMode = mode.value
    // The checked set is captured once, so unchecking items later in the loop does not change
    // which files are processed.
    val filesToZip = mImageInfoListState.value.filter { it.checked }

    val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    if (selectedMode == 1) { // gzip mode

        val gzipFolder = File(downloadsFolder, "Archive")
        if (!gzipFolder.exists()) {
            gzipFolder.mkdirs()
        }

        for (file in filesToZip) {
            val sourceFile = File(file.path)
            if (sourceFile.exists()) {
                // The output name is the item's name plus .gz, e.g. photo.jpg becomes
                // Archive/photo.jpg.gz; FileOutputStream overwrites an existing file of that name.
                val archiveFile = File(gzipFolder, file.name + ".gz")
                // The nested use blocks close the gzip stream first, so its trailer is written
                // before the file stream closes.
                FileInputStream(sourceFile).use { fis ->
                    FileOutputStream(archiveFile).use { fos ->
                        GZIPOutputStream(fos).use { gos ->
                            fis.copyTo(gos)
                        }
                    }
                }
                Log.i("mLogElviFen",  "Compressed: ${sourceFile.name} to ${archiveFile.path}")

                // Indices come from the live list, and every entry whose path matches is
                // unselected.
                for((i, f) in mImageInfoListState.value.withIndex()) {
                    if (f.path == file.path) {
                        mVM.setSelected(i, false)
                    }
                }
            } else {
                // Missing sources are skipped and stay checked.
                Log.i("mLogElviFen", "File not found: $file")
            }
        }

    } else if (selectedMode == 0) { // zip mode

        val gzipFolder = File(downloadsFolder, "Archive.zip")

        val zipFile = ZipFile(gzipFolder)
        val zipParameters = ZipParameters()
        zipParameters.compressionMethod = CompressionMethod.DEFLATE

        for (file in filesToZip) {
            val sourceFile = File(file.path)
            // Directories go through addFolder so their contents are included; plain files go
            // through addFile.
            if (sourceFile.isDirectory) {
                zipFile.addFolder(sourceFile, zipParameters)
            } else {
                zipFile.addFile(sourceFile, zipParameters)
            }
        }


    }
}
