/*
 * No-argument callback that calls resetState on the view model; every kind value takes the same
 * path.
 */
package app.elvifen

import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel

class ElviFenRefreshAction(
    val viewModel: ElviFenViewModel,
    val kind: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> viewModel.resetState()
            else -> viewModel.resetState()
        }
    }
}
