package app.junk

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Environment
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JunkScanTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage = Environment.getExternalStorageDirectory()
    private val vm = JunkViewModel(FolderSizeCalculator())

    /** Runs the scan as the scan screen starts it, and waits for both scans it launches. */
    private fun scan() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (LaunchScanAction(this, vm, context, null) as suspend CoroutineScope.() -> Unit)(this)
    }.also { runBlocking { vm.viewModelScope.coroutineContext.job.children.toList().forEach { it.join() } } }

    @Suppress("UNCHECKED_CAST")
    private fun found() = (vm.itemsView.value as List<File>) + (vm.emptyFoldersView.value as List<File>)

    @Test
    fun scanFindsEmptyFoldersAndLeftoversOfUninstalledPackagesOnly() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.installed.app" })
        val emptyTop = File(storage, "EmptyTop").apply { mkdirs() }
        val emptyInner = File(storage, "Pictures/Empty").apply { mkdirs() }
        File(storage, "Pictures/photo.jpg").writeBytes(ByteArray(10))
        val leftover = File(storage, "Android/data/com.gone.app/files").apply { mkdirs() }.parentFile!!
        File(leftover, "files/cache.bin").writeBytes(ByteArray(5000))
        val installed = File(storage, "Android/data/com.installed.app/files").apply { mkdirs() }
        File(installed, "keep.bin").writeBytes(ByteArray(100))

        scan()
        assertEquals(setOf(emptyTop, emptyInner, leftover).map { it.absolutePath }.toSet(), found().map { it.absolutePath }.toSet())
        assertEquals(5000L, vm.totalSizeView.value)
        assertEquals(emptyTop.length() + emptyInner.length(), vm.emptyFoldersSizeView.value)
        // The storage row gets "free /total" and the percent used.
        assertTrue((vm.storageView.value as Pair<*, *>).first.toString().contains(" /"))

        runBlocking {
            @Suppress("UNCHECKED_CAST")
            (DeleteJunkFilesAction(vm, 5000L, null) as suspend CoroutineScope.() -> Unit)(this)
        }
        assertFalse(emptyTop.exists() || emptyInner.exists() || leftover.exists())
        assertTrue(File(installed, "keep.bin").exists() && File(storage, "Pictures/photo.jpg").exists())
        assertEquals(5000L, vm.sizeDataView.value)
    }

    @Test
    fun emptyStorageGivesAnEmptyResult() {
        storage.listFiles()?.forEach { it.deleteRecursively() }
        scan()
        assertEquals(emptyList<File>(), found())
        assertEquals(listOf(0L, 0L), listOf(vm.totalSizeView.value, vm.emptyFoldersSizeView.value))
    }
}
