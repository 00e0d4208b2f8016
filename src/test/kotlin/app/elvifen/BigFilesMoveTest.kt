package app.elvifen

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import app.inject.MainActivityCallback
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class BigFilesMoveTest {
    /** A folder the user picked, as a documents app serves it: new documents are files in [dir]. */
    class PickedFolder : ContentProvider() {
        override fun onCreate() = true
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            if (method != "android:createDocument") return null
            val name = extras!!.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!
            return Bundle().apply { putParcelable("uri", DocumentsContract.buildDocumentUri(AUTHORITY, name)) }
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(dir, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            const val AUTHORITY = "picked.folder"
            lateinit var dir: File
        }
    }

    @Test
    fun theScreenTypeExtraOpensBigFilesAndMoveCopiesTheFilesIntoThePickedFolder() {
        ShadowEnvironment.addExternalDir("emulated")
        val big = File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4").apply { parentFile!!.mkdirs(); writeText("clip bytes") }
        PickedFolder.dir = Files.createTempDirectory("picked").toFile()
        Robolectric.buildContentProvider(PickedFolder::class.java).create(PickedFolder.AUTHORITY)
        AppStart.launch(screenType = "BIG_FILES").use { scenario ->
            scenario.onActivity { activity ->
                val screen = AppStart.waitFor(ScreenDriver(activity)) { texts -> "Start" in texts }
                assertTrue("big files: $screen", screen.containsAll(listOf("Large files", "Find the files of 50 MB and more")))

                // The move dialog's confirm hands the checked paths to the activity (mode 3).
                MainActivityCallback(activity, 3).invoke(mutableListOf<String?>(big.path))
                val picker = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE to 102, picker.intent.action to picker.requestCode)
                val tree = DocumentsContract.buildTreeDocumentUri(PickedFolder.AUTHORITY, "root")
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
                assertEquals("clip bytes", File(PickedFolder.dir, "clip.mp4").readText())
                assertTrue(big.exists())
            }
        }
    }
}
