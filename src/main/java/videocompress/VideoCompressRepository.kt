package videocompress

import android.content.Context
import android.provider.MediaStore
import app.model.ImageInfo
import java.io.File

/**
 * Data source handed to VideoCompressViewModel by the view model factory: the device's videos as
 * the media index lists them.
 */
class VideoCompressRepository {

    /** Every indexed video whose file exists, as ImageInfo with fileType "VIDEO". */
    fun loadVideos(context: Context): ArrayList<ImageInfo> {
        val videos = ArrayList<ImageInfo>()
        val projection = arrayOf(MediaStore.Video.Media.DATA)
        context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            while (cursor.moveToNext()) {
                val file = File(cursor.getString(column) ?: continue)
                if (file.isFile) {
                    videos.add(ImageInfo(file.name, file.absolutePath, file.length(), lastModified = file.lastModified(), fileType = "VIDEO"))
                }
            }
        }
        return videos
    }
}
