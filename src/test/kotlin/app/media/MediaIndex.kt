package app.media

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import org.robolectric.Robolectric
import java.io.File

/**
 * The host's media index, as a device holds it: one `_data` row per path given to [register].
 * With `deleteRequests`, rows also carry their `_id` and the `_data = ?` lookup finds one path, so
 * the app asks the system to delete indexed files (MediaStore.createDeleteRequest); the files wait
 * for the user's answer, [approveDelete].
 */
class MediaIndex : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        if (!deleteRequests) MatrixCursor(arrayOf("_data")).apply { paths.forEach { addRow(arrayOf(it)) } }
        else MatrixCursor(arrayOf("_id", "_data")).apply {
            paths.forEachIndexed { id, path -> if (path != null && (selection != "_data = ?" || args?.firstOrNull() == path)) addRow(arrayOf(id, path)) }
        }
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val clip = extras?.getParcelable<ClipData>("clip_data") ?: return null
        requested = (0 until clip.itemCount).map { ContentUris.parseId(clip.getItemAt(it).uri).toInt() }
        return Bundle().apply { putParcelable("result", PendingIntent.getActivity(context, 0, Intent("system delete request"), PendingIntent.FLAG_IMMUTABLE)) }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        private var paths: MutableList<String?> = mutableListOf()
        private var deleteRequests = false
        private var requested: List<Int> = emptyList()

        fun register(vararg indexed: String?, deleteRequests: Boolean = false) {
            paths = indexed.toMutableList()
            this.deleteRequests = deleteRequests
            Robolectric.buildContentProvider(MediaIndex::class.java).create("media")
        }

        /** The user allows the last delete request: its files go from the storage and the index. Returns their paths. */
        fun approveDelete(): List<String> = requested.mapNotNull { id -> paths[id]?.also { File(it).delete(); paths[id] = null } }.also { requested = emptyList() }
    }
}
