package app.batteryinfo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.battery.BatteryScreen
import app.elvifen.ScreenActionLambda
import app.inject.composeWith
import app.model.BatteryInfo
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The battery page for [batteryInfo] as app.videocompress.ScreenContentLambda's last kind calls it,
 * with the composer and changed flags: BatteryScreen, once a battery broadcast has filled
 * [batteryInfo] (nothing is drawn before). The page keeps its own colours and usage-access gate,
 * so [colorList] and [onNext] are not read; [onBack] takes the back press.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun BatteryInfoContent(
    batteryInfo: MutableState<BatteryInfo?>,
    colorList: MutableState<List<Color>>,
    onNext: ScreenActionLambda,
    onBack: () -> Unit,
    nativeAdState: MutableState<NativeAd?>,
    composer: Composer,
    changed: Int,
) = composeWith(composer) {
    if (batteryInfo.value != null) BatteryScreen(batteryInfo as MutableState<BatteryInfo>, onBack, nativeAdState)
}
