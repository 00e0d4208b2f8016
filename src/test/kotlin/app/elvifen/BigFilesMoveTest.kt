/*
 * Checks that copying a listed big file sends the user through the system folder picker and writes
 * an identical copy into the folder the picker returns. PickedFolder answers the two document
 * operations the copy uses. A create-document call returns a URI whose document id is the file's
 * display name, and opening that URI opens a file of the same name in the shared dir. The test
 * registers the provider before opening the list, and sets dir once the seeded file exists. It
 * then taps through the dialog, feeds the picker result back, and compares the source and the
 * copy.
 */
package app.elvifen

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class BigFilesMoveTest {
    /** A folder the user picked, as a documents app serves it: new documents are files in [dir]. */
    class PickedFolder : ContentProvider() {
        override fun onCreate() = true
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            // Only document creation is answered here; every other call() method gets null.
            if (method != "android:createDocument") return null
            val name = extras!!.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!
            // The document id is the display name itself, so openFile resolves the same URI to
            // dir/name; two documents with one name would share a file.
            return Bundle().apply { putParcelable("uri", DocumentsContract.buildDocumentUri(AUTHORITY, name)) }
        }
        /**
         * The mode string comes from the caller and goes through parseMode, so a write mode such
         * as "w" creates the file in dir if it is missing.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(dir, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode))
        /**
         * Query, type, insert, delete and update return null or zero; the test relies only on call
         * and openFile.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            const val AUTHORITY = "picked.folder"
            /**
             * Shared by every provider instance and set by the test before a document is opened;
             * reading it earlier throws UninitializedPropertyAccessException.
             */
            lateinit var dir: File
        }
    }

    @Test
    fun copyHandsTheCheckedFileToTheFolderPickerAndCopiesItIntoThePickedFolder() {
        // Registers the provider under picked.folder, so content resolver calls for URIs with that
        // authority reach it.
        Robolectric.buildContentProvider(PickedFolder::class.java).create(PickedFolder.AUTHORITY)
        BigFilesTest.openList("Movies/clip.mp4" to 50_000_000L) { activity, screen, (clip) ->
            PickedFolder.dir = File(clip.parentFile!!.parentFile, "Picked").apply { mkdirs() }
            assertTrue(screen.tap("clip.mp4"))
            assertTrue(screen.tap("Copy"))
            assertTrue(screen.texts().toString(), "Copy files?" in screen.texts())
            assertTrue(screen.tap("Choose folder"))
            // The Choose folder tap must have started the tree picker for a result, with request
            // code 102.
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE to 102, picker.intent.action to picker.requestCode)
            val tree = DocumentsContract.buildTreeDocumentUri(PickedFolder.AUTHORITY, "root")
            // Hands the tree URI back as the user's pick; the comparison right after relies on the
            // copy having finished by the time this returns.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
            // The seeded file is sparse with marked first and last bytes, so equal length and
            // equal end bytes show the copy ran from start to end without reading 50 MB.
            fun marks(file: File) = RandomAccessFile(file, "r").use { f -> val first = f.read(); f.seek(f.length() - 1); listOf(f.length(), first, f.read()) }
            assertEquals(marks(clip), marks(File(PickedFolder.dir, "clip.mp4")))
            // A copy leaves the source in place.
            assertTrue(clip.exists())
        }
    }
}
