/*
 * Provides helpers for duplicate finding: turning files into unchecked ImageInfo records, judging
 * two images similar by sampling pixel colours on a coarse grid, and logging an elapsed time as
 * minutes, seconds and milliseconds. The three functions share no state.
 */
package app.duplicates

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import app.model.ImageInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

object DuplicateUtils {

    /**
     * size and lastModified come from File.length() and lastModified(), both 0 for a file that
     * does not exist; checked is always false.
     */
    fun toFileInfos(files: ArrayList<File>): ArrayList<ImageInfo> {
        // map returns a List, and the cast to ArrayList relies on Kotlin's map building an
        // ArrayList at runtime.
        return files.map {
            ImageInfo(
                name = it.name,
                path = it.path,
                size = it.length(),
                checked = false,
                lastModified = it.lastModified(),
                fileType = "IMAGE"
            )
        } as ArrayList<ImageInfo>
    }

    /**
     * Both files are fully decoded with the same options; if either decode returns null, the
     * result is false.
     */
    fun isSimilarImage(f1: File, f2: File, bitmapFactoryOptions: BitmapFactory.Options?): Boolean {
        try {
            val originalBitmap =
                BitmapFactory.decodeFile(f1.absolutePath, bitmapFactoryOptions)
            val comparedBitmap =
                BitmapFactory.decodeFile(f2.absolutePath, bitmapFactoryOptions)
            if (originalBitmap != null && comparedBitmap != null) {
                // Images with different dimensions count as not similar without sampling any
                // pixels.
                return if (originalBitmap.width != comparedBitmap.width || originalBitmap.height != comparedBitmap.height) {
                    false
                } else {

                    //Check pixel colors
                    var noOfMatchedPixels = 0
                    var noOfPixels = 0
                    // Sample roughly a 3x3 grid; at least one pixel per step
                    val playSteps = (originalBitmap.width / 3).coerceAtLeast(1)
                    val playSteps2 = (originalBitmap.height / 3).coerceAtLeast(1)
                    // Sampling example: a 10x7 bitmap gives steps 3 and 2, so x takes 0, 3, 6, 9
                    // and y takes 0, 2, 4, 6, for 16 samples; a 2-pixel-wide bitmap gets step 1
                    // from coerceAtLeast.
                    var fpX = 0
                    while (fpX < originalBitmap.width) {
                        var fpY = 0
                        while (fpY < originalBitmap.height) {
                            val pixel1 = originalBitmap.getPixel(fpX, fpY)
                            val r1 = Color.red(pixel1)
                            val g1 = Color.green(pixel1)
                            val b1 = Color.blue(pixel1)
                            val pixel2 = comparedBitmap.getPixel(fpX, fpY)
                            val r2 = Color.red(pixel2)
                            val g2 = Color.green(pixel2)
                            val b2 = Color.blue(pixel2)
                            // Sums the absolute red, green and blue differences (0 to 765) and
                            // ignores alpha. The sum is never negative, so the range check means
                            // at most 128. Example: (200,100,50) against (150,120,90) gives
                            // 50+20+40=110, which counts as a match.
                            val data = abs(r1 - r2) + abs(g1 - g2) + abs(b1 - b2)
                            if (data in 0..128) {
                                noOfMatchedPixels++
                            }
                            noOfPixels++
                            fpY += playSteps2
                        }
                        fpX += playSteps
                    }
                    // Guards the division below against zero samples.
                    if (noOfPixels <= 0) return false

                    val pixelGap = (noOfMatchedPixels.toFloat() / noOfPixels)
                    // Needs at least 70% of the samples to match: 12 of 16 gives 0.75 and returns
                    // true, while 11 of 16 gives 0.6875 and returns false.
                    pixelGap >= 0.7f
                }
            }
        } catch (ignored: IllegalArgumentException) {
            return false
        }
        return false
    }

    @SuppressLint("SimpleDateFormat")
    fun logDuration(start: Long, end: Long) {
        // The pattern has no hour field, so durations of an hour or more wrap: 3,725,000 ms (1 h 2
        // min 5 s) prints as 02:05.000.
        val dateFormat = SimpleDateFormat("mm:ss.SSS")
        // The duration is read in UTC, so no zone offset shifts it.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance()
        // The duration is treated as an instant after the epoch, so formatting it in UTC shows the
        // elapsed time.
        calendar.timeInMillis = end - start
        Log.e("mLogDuplicate", "Time " + dateFormat.format(calendar.time))
    }
}
