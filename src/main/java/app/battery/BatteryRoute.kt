package app.battery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.BatteryInfo
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The BATTERY route's body as ScreenContentRoute calls it, with the composer and changed flags:
 * the battery page for [batteryStatus] and [nativeAd]; [onBack] (a function of no argument) takes
 * the back press. [onNext] is the route's spare action, which the page has no use for.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun BatteryRoute(batteryStatus: State<*>, onNext: Any, onBack: Any, nativeAd: State<*>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        BatteryScreen(batteryStatus as MutableState<BatteryInfo>, onBack as () -> Unit, nativeAd as MutableState<NativeAd?>)
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
