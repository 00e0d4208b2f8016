@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mainscreen

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.inject.ScreenSelectionCallback
import com.google.android.gms.ads.nativead.NativeAd


/**
 * Compose lambda that passes its captured arguments, the composer and the derived flags on to
 * HomeScreen.
 */
class PermissionFlowHandler(
    private val go: ScreenSelectionCallback,
    private val afterPermission: ScreenSelectionCallback,
    private val nativeAdMain: MutableState<NativeAd?>,
    private val hasOffers: Boolean,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedInstance: Int
    ) {
        // The low bit of changed is always set before it goes through updateChangedFlags.
        val updatedFlags = updateChangedFlags(changed or 1)
        HomeScreen(
            go,
            afterPermission,
            nativeAdMain,
            hasOffers,
            composer,
            updatedFlags
        )
    }
}
