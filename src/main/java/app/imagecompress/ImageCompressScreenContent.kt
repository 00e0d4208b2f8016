@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imagecompress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable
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
            0 -> (@Composable { ImageCompressScreen(viewModel, onBack) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(parentChanged or 1))
            else -> (@Composable { ImageCompressScreen(viewModel, onBack) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(parentChanged or 1))
        }
    }
}
