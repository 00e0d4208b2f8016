package backhandler

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

/**
 * The back callback a back handler registers (activity-compose's BackHandler callback): it starts
 * [enabled] and runs the latest lambda held in [currentOnBack].
 */
class BackCallback(enabled: Boolean, private val currentOnBack: State<*>) : OnBackPressedCallback(enabled) {
    @Suppress("UNCHECKED_CAST")
    override fun handleOnBackPressed() {
        (currentOnBack.value as () -> Unit).invoke()
    }
}
