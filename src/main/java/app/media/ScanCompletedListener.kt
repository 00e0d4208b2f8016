package app.media

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/**
 * Media scan callback of the image compressor; it only logs the scanned path.
 */
class ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.i("mLogImageCompress", "Scanned $path")
    }
}
