/*
 * Wraps a PrinoTixViewModel as a no-argument callback; both branches call emitEvent, so variant
 * does not change the outcome.
 */
package app.prinotix

import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import kotlin.jvm.functions.Function0

class ViewModelRefreshAction(
    val viewModel: PrinoTixViewModel,
    val variant: Int
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {
                viewModel.emitEvent()
            }
            else -> {
                viewModel.emitEvent()
            }
        }
    }
}
