package app.imagecompress

import F.s_2
import F.u_2
import app.inject.composeWith
import app.ui.compose2.ComposeHelpers
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel

/*
 * Compose Function Holder for View with Viewmodel Binding
 */
class ImageCompressScreenContent(
    val viewModel: ImageCompressViewModel,
    val onNext: () -> Unit,
    val onBack: () -> Unit,
    val parentChanged: Int,
    val variant: Int
) : Function2<s_2, Int, Unit> {
    /**
     * The incoming changed value is unused. The captured parentChanged, with bit 1 set, goes
     * through u_2.S instead.
     */
    override fun invoke(composer: s_2, changed: Int) {
        when (variant) {
            0 -> ImageCompressScreen(viewModel, onNext, onBack, composer, u_2.S(parentChanged or 1))
            else -> ComposeHelpers.ImageCompressContent(viewModel, onNext, onBack, composer, u_2.S(parentChanged or 1))
        }
    }
}

/** The image compressor's grid (app.ui.compose2.ImageCompressScreen) as this restart calls it, with the composer and changed flags. */
@Suppress("UNUSED_PARAMETER")
private fun ImageCompressScreen(viewModel: ImageCompressViewModel, onNext: () -> Unit, onBack: () -> Unit, composer: s_2, changed: Int) =
    composeWith(composer) { app.ui.compose2.ImageCompressScreen(viewModel, onNext, onBack) }

/** The same grid under its other name. */
private fun ComposeHelpers.ImageCompressContent(viewModel: ImageCompressViewModel, onNext: () -> Unit, onBack: () -> Unit, composer: s_2, changed: Int) =
    ImageCompressScreen(viewModel, onNext, onBack, composer, changed)
