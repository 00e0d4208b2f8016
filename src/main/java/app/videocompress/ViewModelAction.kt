/*
 * Runs one view model step chosen at construction: kind 0 calls proceed, and every other kind
 * calls finish.
 */
package app.videocompress

import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

class ViewModelAction(
    private val viewModel: VideoCompressViewModel,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.proceed()
            1 -> viewModel.finish()
            else -> viewModel.finish()
        }
    }
}
