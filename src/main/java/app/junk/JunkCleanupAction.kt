/*
 * Kind 0 shows the view model's success result, and any other kind logs and sets the junk flow's
 * step to Info.
 */
package app.junk

import android.util.Log
import com.tordato.expressclean.ui.screens.junk.JunkViewModel

class JunkCleanupAction(
    private val viewModel: JunkViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.showSuccess()
            else -> {
                Log.i("mLogJunk", "Info")
                viewModel.stateFlow.value = JunkStep.Info
            }
        }
    }
}
