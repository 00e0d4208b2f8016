package app.battery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.BatteryInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel

/**
 * The battery page (BatteryScreen) as its restart lambda calls it, with the composer and changed
 * flags: [batteryInfo] and [nativeAd] with the page's [viewModel]; [onBack] takes the back press.
 * The page works out its level colours itself, so [colorList] is not read, and [onNext] is the
 * spare action the page has no use for.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun BatteryBody(batteryInfo: MutableState<*>, colorList: MutableState<*>, viewModel: BatteryViewModel, onNext: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        BatteryScreen(batteryInfo as MutableState<BatteryInfo>, onBack, nativeAd as MutableState<NativeAd?>, viewModel)
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
