package app.junk

import android.content.pm.PackageInfo
import android.os.Environment
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JunkActionsTest {
    private val vm = JunkViewModel(FolderSizeCalculator())
    private val storage = Environment.getExternalStorageDirectory()

    @Suppress("UNCHECKED_CAST")
    private fun run(action: Any) = runBlocking { (action as suspend CoroutineScope.() -> Unit)(this) }

    @Test
    fun storageScanPublishesTheEmptyFoldersOfEachTopFolderAndTheirSize() {
        File(storage, "Empty").mkdirs()
        File(storage, "Full/Inner").mkdirs()
        File(storage, "Full/kept.txt").writeText("x")
        File(storage, "top.txt").writeText("x")
        run(ScanStorageAction(vm, null))
        @Suppress("UNCHECKED_CAST")
        val found = vm.emptyFoldersFlow.value as List<File>
        assertEquals(setOf("Empty", "Inner"), found.map { it.name }.toSet())
        assertEquals(found.sumOf { it.length() }, vm.emptyFoldersSizeFlow.value)
    }

    @Test
    fun cleaningReportsTheSizeAndDeletesBothLists() {
        val leftover = File(storage, "Android/data/gone").apply { mkdirs() }
        File(leftover, "cache.bin").writeText("data")
        val empty = File(storage, "EmptyDir").apply { mkdirs() }
        vm.itemsFlow.value = listOf(leftover)
        vm.emptyFoldersFlow.value = listOf(empty)
        run(DeleteJunkFilesAction(vm, 1234L, null))
        assertEquals(1234L, vm.sizeDataView.value)
        assertFalse(leftover.exists() || empty.exists())
    }

    @Test
    fun leftoversAreDataFoldersOfPackagesNotInstalledCountedByContent() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.kept.app" })
        val data = File(storage, "Android/data").apply { mkdirs() }
        File(data, "com.kept.app").mkdirs()
        File(data, "com.gone.app/files").mkdirs()
        File(data, "com.gone.app/files/a.bin").writeBytes(ByteArray(3000))
        File(data, "stray.txt").writeText("x")
        runBlocking { scanLeftoverFilesCoroutine(vm, context) }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("com.gone.app"), (vm.itemsFlow.value as List<File>).map { it.name })
        assertEquals(3000L, vm.totalSizeFlow.value)
    }

    @Test
    fun storageRowThresholdIsAboveEighty() {
        val flag: MutableState<Any?> = mutableStateOf(null)
        runBlocking {
            val job = launch(Dispatchers.Unconfined) { collectHighUsageFlag(vm, flag) }
            vm.storageFlow.value = Pair("", 80)
            assertEquals(false, flag.value)
            vm.storageFlow.value = Pair("", 81)
            assertEquals(true, flag.value)
            job.cancel()
        }
        val count = mutableStateOf<Any?>(3)
        run(DecrementIfHighAction(mutableStateOf<Any?>(Pair("", 80)), count, null))
        run(DecrementIfHighAction(mutableStateOf<Any?>(Pair("", 81)), count, null))
        assertEquals(2, count.value)
    }

    @Test
    fun issueCountDropsOnlyForAPositiveSize() {
        val count = mutableStateOf<Any?>(3)
        run(DecrementCountAction(mutableStateOf<Any?>(0L), count, null))
        run(DecrementCountIfPositiveAction(mutableStateOf<Any?>(0L), count, null))
        assertEquals(3, count.value)
        run(DecrementCountAction(mutableStateOf<Any?>(1024L), count, null))
        run(DecrementCountIfPositiveAction(mutableStateOf<Any?>(1L), count, null))
        assertEquals(1, count.value)
        val total = mutableStateOf<Any?>(0L)
        run(SumSizesAction(total, mutableStateOf<Any?>(300L), mutableStateOf<Any?>(200L), null))
        assertEquals(500L, total.value)
    }

    @Test
    fun collectorsCopyTheLatestSizesIntoTheScreenState() {
        val free = mutableStateOf<Any?>(null)
        val residual = mutableStateOf<Any?>(null)
        val storageRow = mutableStateOf<Any?>(null)
        runBlocking {
            val jobs = listOf(
                launch(Dispatchers.Unconfined) { collectTempBytes(vm, free) },
                launch(Dispatchers.Unconfined) { collectLeftoverBytes(vm, residual) },
                launch(Dispatchers.Unconfined) { collectStorageInfo(vm, storageRow) },
            )
            vm.emptyFoldersSizeFlow.value = 7L
            vm.totalSizeFlow.value = 9L
            vm.storageFlow.value = Pair("12 GB", 40)
            jobs.forEach { it.cancel() }
        }
        assertEquals(listOf<Any?>(7L, 9L, Pair("12 GB", 40)), listOf(free.value, residual.value, storageRow.value))
    }

    @Test
    fun cleanedSizeReachesTheObserverAndStepsMove() {
        val progress = mutableStateOf<Any?>(null)
        run(ObserveProgressAction(vm, progress, null))
        assertEquals(0L, progress.value)
        vm.sizeData.value = 4096L
        assertEquals(4096L, progress.value)
        JunkCleanupAction(vm, 1).invoke()
        assertSame(JunkStep.Info, vm.stateFlow.value)
        JunkCleanupAction(vm, 0).invoke()
        assertTrue(vm.stateFlow.value is SuccessState)
    }

    @Test
    fun theLoadedInterstitialIsKeptAndScanCompletionsOnlyLog() {
        JunkAdResultHandler(vm, 0).invoke(null)
        assertEquals(null, vm.interstitialAd)
        runBlocking { launch {}.invokeOnCompletion(JunkAdResultHandler(vm, 2)) }
        runBlocking { launch {}.invokeOnCompletion(JunkAdResultHandler(vm, 3)) }
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, "unit", com.google.android.gms.ads.AdRequest.Builder().build(),
            ads.InterstitialLoadCallback("INTERSTITIAL_JUNK", 0, JunkAdResultHandler(vm, 1)))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(vm.interstitialAd != null)
        run(ClearJunkAction(vm, null))
        assertEquals(null, vm.interstitialAd)
    }
}
