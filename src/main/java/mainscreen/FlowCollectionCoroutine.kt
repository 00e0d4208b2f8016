package mainscreen

import V4.k_2
import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.main.MainViewModel

class FlowCollectionCoroutine(
    private val model: MainViewModel,
    private val selectedScreen: MutableState<Any?>
) {
    /**
     * Suspends while k_2.h feeds model.languagesView into a LoadAppListBody bound to
     * selectedScreen.
     */
    suspend fun invoke() {
        val dataSource = model.languagesView
        val dataCollector = LoadAppListBody(selectedScreen, null)
        k_2.h(dataSource, dataCollector)
    }
}
