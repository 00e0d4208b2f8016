package app.duplicates

import android.content.Context
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Log
import app.model.Duplicate
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import java.io.File

/**
 * The duplicate scan run by [DuplicatesLoadCoroutine]: reads the images of the media index, groups
 * each with the later ones [DuplicateUtils.isSimilarImage] finds similar to it, and hands every
 * group of two or more to [DuplicatesAppendCoroutine], which appends it to the grid. The grid is
 * emptied first; [DuplicatesViewModel.scanning] is true while the scan runs.
 */
suspend fun loadDuplicatesInternal(viewModel: DuplicatesViewModel, context: Context) {
    viewModel.scanning.value = true
    try {
        viewModel.imagesFlow.value = ArrayList()
        val files = ArrayList<File>()
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) cursor.getString(column)?.let { path -> File(path).takeIf { it.isFile }?.let { files.add(it) } }
        }
        val start = System.currentTimeMillis()
        val options = BitmapFactory.Options()
        val grouped = BooleanArray(files.size)
        @Suppress("UNCHECKED_CAST")
        val append = DuplicatesAppendCoroutine(viewModel, null) as suspend (Duplicate) -> Unit
        for (i in files.indices) {
            if (grouped[i]) continue
            val group = arrayListOf(files[i])
            for (j in i + 1 until files.size) {
                if (!grouped[j] && DuplicateUtils.isSimilarImage(files[i], files[j], options)) {
                    grouped[j] = true
                    group.add(files[j])
                }
            }
            if (group.size > 1) append(Duplicate(DuplicateUtils.toFileInfos(group)))
        }
        DuplicateUtils.logDuration(start, System.currentTimeMillis())
    } finally {
        viewModel.scanning.value = false
    }
}

/** Completion handler of the duplicate scan job (kind 0): logs a failure or a cancellation. */
class CompletionCallback(private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) Log.e("mLogDuplicate", "Scan job $kind ended: $cause")
    }
}
