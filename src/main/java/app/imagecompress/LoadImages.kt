package app.imagecompress

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import java.io.File

internal fun loadImages(
    viewModel: ImageCompressViewModel,
    context: Context,
) {
    val files = ArrayList<File>()
    // A null cursor adds no rows, so images is then set to an empty list.
    context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf("_data"),
        null,
        null,
        null
    )?.use { cursor ->
        val dataColumn = cursor.getColumnIndexOrThrow("_data")
        while (cursor.moveToNext()) {
            // A row without a _data path (a pending item) is skipped.
            val path = cursor.getString(dataColumn) ?: continue
            // Only files on this user's primary shared storage are kept
            if (path.startsWith(Environment.getExternalStorageDirectory().path + "/")) {
                files.add(File(path))
            }
        }
    }
    // Published in the reverse order of the query
    viewModel.images.value = files.asReversed().map {
        // File.length() returns 0 for a path that no longer exists on disk.
        ImageInfo(
            it.name,
            it.path,
            it.length(),
            false
        )
    }
}
