package app.junk

import android.content.pm.PackageInfo
import android.os.Environment
import android.text.format.Formatter
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewModelScope
import app.ui.util.JunkComposables
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The whole junk route, as the nav destination shows it: start → scan (AdUiHelper.JunkNativeAd) →
 * result list → clean (the screens' CleaningProgressScreen) → success → back.
 */
@RunWith(RobolectricTestRunner::class)
class JunkFlowTest {
    @Test
    fun startScanResultCleanSuccess() {
        // Frames wait for the clock, as on a device, so the scan and cleaning screens stay up for their 3 s.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        shadowOf(activity.packageManager).setPackagesForUid(android.os.Binder.getCallingUid(), activity.packageName)
        val storage = Environment.getExternalStorageDirectory()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.installed.app" })
        val empty = File(storage, "Old").apply { mkdirs() }
        val leftover = File(storage, "Android/data/com.gone.app").apply { mkdirs() }
        File(leftover, "cache.bin").writeBytes(ByteArray(7000))
        val kept = File(storage, "Android/data/com.installed.app/keep.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        // The view model the route's hiltViewModel() finds in the store it is given (as the nav entry's).
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        val vm = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = JunkViewModel(FolderSizeCalculator()) as T
        })[JunkViewModel::class.java]
        var left = 0
        val screen = ScreenDriver(activity)
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                JunkComposables.JunkNativeAdContent({}, { left++ }, mutableStateOf<NativeAd?>(null))
            }
        }
        screen.settle()

        assertTrue(screen.texts().toString(), screen.tap("Scan"))
        // The scan screen: its caption and the progress, which runs on to the check rows.
        assertTrue(screen.texts().toString(), "Please wait…" in screen.texts() && screen.texts().any { it.endsWith("%") })
        runBlocking { vm.viewModelScope.coroutineContext.job.children.toList().forEach { it.join() } }
        screen.settle(4000)
        val total = Formatter.formatFileSize(activity, 7000 + empty.length())
        // Leftovers and the storage scan's size each fail a check, and storage over 80 % a third.
        val passed = if (((vm.storageFlow.value as Pair<*, *>).second as Int) > 80) 3 else 4
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("$passed/6", "Leftover app files", "Empty folders", "Clean")))

        // Back from the list returns to Start.
        assertTrue(screen.tap("Back"))
        assertTrue(screen.texts().toString(), screen.texts().contains("Scan"))
        screen.tap("Scan")
        runBlocking { vm.viewModelScope.coroutineContext.job.children.toList().forEach { it.join() } }
        screen.settle(4000)

        // The list's Clean, then the dialog's.
        assertTrue(screen.tap("Clean"))
        assertTrue(screen.texts().toString(), screen.texts().contains("Clean junk files?"))
        assertTrue(screen.tap("Clean"))
        // The cleaning screen, then the success page.
        assertTrue(screen.texts().toString(), "Please wait…" in screen.texts() && screen.texts().any { it.endsWith("%") })
        screen.settle(4000)
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Cleaned", total)))
        assertFalse(empty.exists() || leftover.exists())
        assertTrue(kept.exists())
        screen.tap("Done")
        assertEquals(1, left)
    }
}
