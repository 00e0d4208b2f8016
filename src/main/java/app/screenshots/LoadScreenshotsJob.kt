/*
 * Builds the screenshot list for ScreenshotsViewModel off the main thread. It queries MediaStore
 * for image file paths, keeps those in the primary storage's DCIM/Screenshots folder, and turns
 * each into an ImageInfo, reading size and modification time from the file. It then sorts the list
 * with ImageComparator and publishes it to screenshotsFlow. The work runs in viewModelScope on
 * Dispatchers.IO, so it ends when the view model is cleared, and a JobCompletionHandler is
 * attached to the finished coroutine.
 */
package app.screenshots

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import app.duplicates.JobCompletionHandler
import app.model.ImageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class LoadScreenshotsJob(val viewModel: ScreenshotsViewModel, val context: Context) {
    fun run() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val flow = viewModel.screenshotsFlow

            val imgList = arrayListOf<File>()

            val proj = arrayOf(MediaStore.Images.Media.DATA)
            // use closes the cursor even when an exception is thrown; a null cursor leaves imgList
            // empty, and the empty result is still published.
            context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null, null).use { cursor ->
                if (cursor != null) {
                    val column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    while (cursor.moveToNext()) {
                        // A row without a path (a pending item) is skipped.
                        val absolutePathOfImage = cursor.getString(column_index_data) ?: continue
                        // Keeps only paths under the primary storage's DCIM/Screenshots folder.
                        if (absolutePathOfImage.startsWith(Environment.getExternalStorageDirectory().path + "/DCIM/Screenshots/")) {
                            imgList.add(File(absolutePathOfImage))
                        }
                    }
                }
            }

            // sortedWith is stable, so reversing first decides the order of images the comparator
            // treats as equal.
            val tempList = imgList.asReversed().map { file ->
                ImageInfo(
                    name = file.name,
                    path = file.path,
                    size = file.length(),
                    lastModified = file.lastModified(),
                    fileType = "IMAGE"
                )
            }
            val sortedList = tempList.sortedWith(ImageComparator())

            flow.value = sortedList
        }.invokeOnCompletion(JobCompletionHandler(3))
    }
}
