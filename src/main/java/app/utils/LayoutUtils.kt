package app.utils

import android.content.ContentUris
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import java.io.File

/** Deleting files the app wrote to shared storage. */
object LayoutUtils {

    /**
     * API 30+: files the media index holds are deleted through a system delete request on
     * [launcher]; files it does not hold are deleted at once. Returns true when a request was
     * launched, so the caller waits for its result.
     */
    fun requestScopedDelete(context: Context, paths: List<String>, launcher: ActivityResultLauncher<IntentSenderRequest>): Boolean {
        val uris = ArrayList<Uri>()
        for (path in paths) {
            val uri = mediaUri(context, path)
            if (uri != null) uris.add(uri) else File(path).delete()
        }
        if (uris.isEmpty() || Build.VERSION.SDK_INT < 30) return false
        val request = MediaStore.createDeleteRequest(context.contentResolver, uris)
        launcher.launch(IntentSenderRequest.Builder(request.intentSender).build())
        return true
    }

    /** Below API 30: deletes the files and has the media index drop them. */
    fun requestLegacyDelete(context: Context, paths: List<String>) {
        for (path in paths) File(path).delete()
        MediaScannerConnection.scanFile(context, paths.toTypedArray(), null, null)
    }

    /** The media-index URIs of [paths]; paths the index does not hold are left out. */
    fun getMediaUris(context: Context, paths: List<String>): List<Uri> = paths.mapNotNull { mediaUri(context, it) }

    /** Has the media index rescan shared storage, so it drops entries of deleted files. */
    fun refreshMedia(context: Context) {
        MediaScannerConnection.scanFile(context, arrayOf(Environment.getExternalStorageDirectory().path), null, null)
    }

    private fun mediaUri(context: Context, path: String): Uri? {
        val collection = MediaStore.Files.getContentUri("external")
        context.contentResolver.query(collection, arrayOf(MediaStore.Files.FileColumns._ID), "${MediaStore.Files.FileColumns.DATA} = ?", arrayOf(path), null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
            if (column >= 0 && cursor.moveToFirst()) return ContentUris.withAppendedId(collection, cursor.getLong(column))
        }
        return null
    }
}
