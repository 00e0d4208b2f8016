@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imagecompress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.inject.composeWith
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
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is unused. The captured parentChanged, with bit 1 set, goes
     * through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> ImageCompressScreen(viewModel, onNext, onBack, composer, updateChangedFlags(parentChanged or 1))
            else -> ImageCompressScreen(viewModel, onNext, onBack, composer, updateChangedFlags(parentChanged or 1))
        }
    }
}

/** The image compressor's grid (app.ui.screens.ImageCompressScreen) as this restart calls it, with the composer and changed flags. */
@Suppress("UNUSED_PARAMETER")
private fun ImageCompressScreen(viewModel: ImageCompressViewModel, onNext: () -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) =
    composeWith(composer) { app.ui.screens.ImageCompressScreen(viewModel, onNext, onBack) }
