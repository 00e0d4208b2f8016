/*
 * Drives the main view model. Refreshing must eventually raise its loading-flow flag, and
 * setLoading must show in loadingState. A storage summary set on the view model's flow must then
 * be passed, unchanged, by the collection coroutine into a screen state.
 */
package mainscreen

import androidx.compose.runtime.mutableStateOf
import app.model.StorageInfo
import com.tordato.expressclean.ui.screens.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @Test
    fun refreshingRaisesTheInitFlagAndTheStorageSummaryReachesTheScreen() {
        val vm = MainViewModel(MainRepository())
        vm.refreshData()
        @Suppress("UNCHECKED_CAST")
        assertEquals(true, runBlocking { withTimeout(30_000) { (vm.loadingFlowView as MutableStateFlow<Boolean>).first { it } } })
        vm.setLoading(true)
        assertEquals(true, vm.loadingState.value)
        val shown = mutableStateOf<Any?>(null)
        val summary = StorageInfo(freeSpace = "12 GB", percent = 40)
        runBlocking {
            // Unconfined starts the collector at once, so it is already listening when the value
            // is set. Cancelling afterwards ends a collection that would otherwise never return.
            val job = launch(Dispatchers.Unconfined) { FlowCollectionCoroutine(vm, shown).invoke() }
            vm.storageInfoFlow.value = summary
            job.cancel()
        }
        // The same object, not an equal copy, must reach the state.
        assertSame(summary, shown.value)
    }
}
