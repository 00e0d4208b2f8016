package mainscreen

import kotlinx.coroutines.flow.collectLatest
import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.main.MainViewModel

class FlowCollectionCoroutine(
    private val model: MainViewModel,
    private val selectedScreen: MutableState<Any?>
) {
    /**
     * Suspends while collectLatest feeds model.storageInfoView into a LoadAppListBody bound to
     * selectedScreen.
     */
    suspend fun invoke() {
        val dataSource = model.storageInfoView
        val dataCollector = LoadAppListBody(selectedScreen, null)
        dataSource.collectLatest(dataCollector)
    }
}
