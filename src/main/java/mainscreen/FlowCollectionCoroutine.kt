package mainscreen

import kotlinx.coroutines.flow.collectLatest
import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.main.MainViewModel

class FlowCollectionCoroutine(
    private val model: MainViewModel,
    private val storage: MutableState<Any?>
) {
    /**
     * Suspends while collectLatest feeds model.storageInfoView into a LoadAppListBody bound to
     * storage.
     */
    suspend fun invoke() {
        val dataSource = model.storageInfoView
        val dataCollector = LoadAppListBody(storage, null)
        dataSource.collectLatest(dataCollector)
    }
}
