/*
 * Compresses each image in a list to JPEG in a folder under the public Downloads directory and
 * records the results. For each entry, run decodes the file and reads its EXIF orientation. It
 * rotates the bitmap upright with a Matrix and writes it at a JPEG quality chosen from the quality
 * string. It then appends an ImageInfo for the new file to the caller-owned outputList and asks
 * the media scanner to index it. An image that is missing, cannot be decoded, or fails while being
 * written is logged, and the loop moves on to the next one. ImageCompressor reads outputList once
 * the coroutine running run has completed.
 */
package app.imagecompress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import app.media.ScanCompletedListener
import app.model.ImageInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Holds the inputs for one batch; outputList is filled in place, so the caller sees every entry
 * added here.
 */
class ImageCompressCoroutine(
    val images: List<ImageInfo>,
    val self: ImageCompressor,
    val context: Context,
    val quality: String,
    val outputList: ArrayList<ImageInfo>
) {
    /**
     * Images are handled one after another in list order, so outputList keeps the input order,
     * less any skipped images.
     */
    fun run() {
        for (imageInfo in images) {
            // Путь к изображению
            val picturePath = imageInfo.path

            with(self) {
                // Both keep these defaults when the file is absent, which leaves bitmap null and
                // the matrix unrotated.
                var bitmap: Bitmap? = null
                var orientation = 0
                val file = File(picturePath)
                if (file.exists()) {
                    Log.d("FileCheck", "File exists: ${file.absolutePath}")
                    // Decodes at full resolution; the result is null when the data is not a
                    // decodable image.
                    bitmap = BitmapFactory.decodeFile(picturePath)
                    // A file that cannot be read has no bitmap either, so it is skipped below.
                    try {
                        val exif = ExifInterface(picturePath)
                        orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                        )
                    } catch (e: IOException) {
                        Log.e("FileCheck", "Cannot read: ${file.absolutePath}")
                    }
                } else {
                    Log.e("FileCheck", "File not found: ${file.absolutePath}")
                }

                val matrix = Matrix()
                // Only the three pure rotations are handled; any other tag value, mirrored ones
                // included, leaves the identity matrix, so the bitmap is copied unchanged.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 ->
                        matrix.postRotate(180f)

                    ExifInterface.ORIENTATION_ROTATE_90 ->
                        matrix.postRotate(90f)

                    ExifInterface.ORIENTATION_ROTATE_270 ->
                        matrix.postRotate(270f)
                }

                // With a 90 or 270 degree matrix the width and height swap, e.g. a 4000x3000
                // source tagged ROTATE_90 becomes 3000x4000.
                val rotatedBitmap = bitmap?.run {
                    Bitmap.createBitmap(
                        this, 0, 0,
                        width, height,
                        matrix, true
                    )
                }

                rotatedBitmap?.run {
                    val root = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    val myDir = File(root, "\u0421ompressed")

                    // Create the directory if it doesn't exist
                    if (!myDir.exists()) {
                        // The result of mkdirs is not checked; if the folder is still missing,
                        // opening the output stream throws and the catch below skips this image.
                        myDir.mkdirs()
                    }

                    // Strip the extension from the filename
                    val nameWithoutExtension = imageInfo.name.substringBeforeLast(".")

                    // Construct the filename with the quality suffix
                    val fileName = "${nameWithoutExtension}_${quality}.jpg"

                    // Example: name photo.2.png with quality MEDIUM gives photo.2_MEDIUM.jpg; a
                    // name with no dot is kept whole, so photo with LOW gives photo_LOW.jpg.
                    val prevFile = File(myDir, fileName)
                    // An earlier output with the same name and quality is removed first, so a
                    // rerun replaces it.
                    if (prevFile.exists()) {
                        prevFile.delete()
                    }

                    // An exception from opening, compressing, adding or scanning lands in the
                    // catch; the image stays out of outputList unless the add had already run.
                    try {
                        // use closes the stream also when compressing or flushing throws.
                        FileOutputStream(prevFile).use { out ->
                            // Higher compression level means lower JPEG quality
                            when (quality) {
                                "HIGH" -> {
                                    this.compress(Bitmap.CompressFormat.JPEG, 20, out)
                                }

                                "MEDIUM" -> {
                                    this.compress(Bitmap.CompressFormat.JPEG, 50, out)
                                }

                                "LOW" -> {
                                    this.compress(Bitmap.CompressFormat.JPEG, 80, out)
                                }
                            }
                            out.flush()
                        }

                        //add the new picture in list
                        outputList.add(
                            ImageInfo(
                                prevFile.name,
                                prevFile.path,
                                prevFile.length(),
                                false
                            )
                        )

                        // Ask the media scanner to index the new file
                        MediaScannerConnection.scanFile(
                            context, arrayOf(
                                prevFile.path
                            ), null, ScanCompletedListener()
                        )

                    } catch (e: Exception) {
                        // The error is only logged, so one bad image does not stop the rest of the
                        // batch.
                        e.printStackTrace()
                        Log.i("mLogImageCompress", "Exception $e")
                    }
                }
            }
        }
    }
}
