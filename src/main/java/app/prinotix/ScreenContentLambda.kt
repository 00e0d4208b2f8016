/*
 * Stores the arguments of a screen call so Compose can rerun it through invoke with a fresh
 * composer; the force argument is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.prinotix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import app.battery.BatteryRoute
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class ScreenContentLambda(
    val info: MutableState<Any?>,
    val onNext: Function0<Unit>,
    val onBack: Function0<Unit>,
    val nativeAd: MutableState<Any?>,
    val changed: Int,
    val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Variant 0 draws prinotix.SocialAppCard. Any other value passes the same arguments to
        // BatteryRoute.
        when (variant) {
            // OR-ing 1 sets the lowest bit of the stored changed mask before updateChangedFlags
            // converts it for the rerun call.
            0 -> SocialAppCard(info, onNext, onBack, nativeAd, composer, updateChangedFlags(changed or 1))
            else -> BatteryRoute(info, onNext, onBack, nativeAd, composer, updateChangedFlags(changed or 1))
        }
    }
}
