package app.battery

import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.inject.composeWith
import app.model.BatteryInfo
import app.ui.main.ButtonHandler
import app.util.BatteryReceiver
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel

/**
 * The battery page for [viewModel] as app.videocompress.ScreenContentLambda kind 1 calls it, with
 * the composer and changed flags: BatteryScreen, with the battery as the system's last battery
 * broadcast gives it (zeroed when there is none). The page keeps its own colours and actions, so
 * [dataState] and [onNext] are not read; [onBack] takes the back press.
 */
@Suppress("UNUSED_PARAMETER")
internal fun BatteryContent(
    viewModel: BatteryViewModel,
    dataState: MutableState<List<Color>>,
    onNext: BatteryAdAction,
    onBack: ButtonHandler,
    nativeAdState: MutableState<NativeAd?>,
    composer: Composer,
    changed: Int,
) = composeWith(composer) {
    val context = LocalContext.current
    val status = remember {
        val state = mutableStateOf(BatteryInfo(false, 0, 0, 0, 0))
        val last = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        BatteryReceiver { state.value = it }.onReceive(context, last)
        state
    }
    BatteryScreen(status, onBack, nativeAdState, viewModel)
}
