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
    private val onNextCallback: ScreenSelectionCallback,
    private val checkStoragePermission: ScreenSelectionCallback,
    private val nativeAdMain: MutableState<NativeAd?>,
    private val isFlagSet: Boolean,
    private val requestCode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedInstance: Int
    ) {
        // The low bit of requestCode is always set before it goes through updateChangedFlags.
        val updatedFlags = updateChangedFlags(requestCode or 1)
        HomeScreen(
            onNextCallback,
            checkStoragePermission,
            nativeAdMain,
            isFlagSet,
            composer,
            updatedFlags
        )
    }
}
