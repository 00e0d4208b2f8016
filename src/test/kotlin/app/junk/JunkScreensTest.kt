package app.junk

import android.content.pm.PackageInfo
import android.os.Environment
import android.text.format.Formatter
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.ads.util.MiscUtils
import app.ui.util.JunkScreen
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JunkScreensTest {
    @Test
    fun scanThenResultListThenCleanThenSuccessShowsTheSizesAndDeletesTheJunk() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val storage = Environment.getExternalStorageDirectory()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.installed.app" })
        val empty = File(storage, "Old").apply { mkdirs() }
        val leftover = File(storage, "Android/data/com.gone.app").apply { mkdirs() }
        File(leftover, "cache.bin").writeBytes(ByteArray(7000))
        val kept = File(storage, "Android/data/com.installed.app/keep.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        val vm = JunkViewModel(FolderSizeCalculator())
        val ad = mutableStateOf<NativeAd?>(null)
        val step = mutableStateOf("scan")
        val screen = ScreenDriver(activity)
        activity.setContent {
            when (step.value) {
                "scan" -> JunkScanScreen(vm, { step.value = "result" }, {}, ad)
                "result" -> MiscUtils.JunkScreenContent({ step.value = "success" }, {}, vm, ad)
                else -> JunkScreen({}, {}, vm, ad)
            }
        }
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Scanning") })
        runBlocking { vm.viewModelScope.coroutineContext.job.children.toList().forEach { it.join() } }
        screen.settle(4000)

        val total = Formatter.formatFileSize(activity, 7000 + empty.length())
        // Leftovers and the storage scan's size each fail a check, and storage over 80 % a third.
        val storageFull = ((vm.messageFlow.value as Pair<*, *>).second as Int) > 80
        val passed = if (storageFull) 3 else 4
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("$passed/6", "Leftover app files", "Empty folders", "Clean")))
        assertTrue(screen.tap("Clean"))
        assertTrue(screen.texts().toString(), screen.texts().contains("Clean junk files?"))
        assertTrue(screen.tap("Clean"))
        screen.settle(4000)

        assertFalse(empty.exists() || leftover.exists())
        assertTrue(kept.exists())
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Cleaned", total)))
    }
}
