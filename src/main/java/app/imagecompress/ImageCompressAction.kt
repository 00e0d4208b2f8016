/*
 * Runs a view-model callback when invoked: mode 0 calls onSuccess, and any other mode, such as 2,
 * calls resetState.
 */
package app.imagecompress

import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel

internal class ImageCompressAction(
    private val viewModel: ImageCompressViewModel,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> viewModel.onSuccess()
            else -> viewModel.resetState()
        }
    }
}
