/*
 * Calls showSuccess on the view model when invoked; flag picks a branch, but every flag value
 * leads to the same call.
 */
package app.screenshots

import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel

class ViewModelRefreshAction(val viewModel: ScreenshotsViewModel, val flag: Int): () -> Unit {
    override fun invoke() {
        when(flag) {
            0 -> {
                viewModel.showSuccess()
            }
            else -> {
                viewModel.showSuccess()
            }
        }
    }
}
