/*
 * Calls viewModel.onSuccess() each time it is invoked; variant is stored but never read.
 */
package app.duplicates

import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel

class DuplicatesViewModelAction(
    private val viewModel: DuplicatesViewModel,
    private val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        viewModel.onSuccess()
    }
}
