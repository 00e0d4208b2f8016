package app.battery

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ads.AdLoaders
import app.elvifen.ScreenActionHandler
import app.elvifen.ScreenActionLambda
import app.elvifen.ScreenActionTask
import app.model.AppUsage
import app.model.BatteryInfo
import app.ui.theme.ColorTokens
import app.ui.theme.TypographyTokens
import app.videocompress.AdStateCallback
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The battery page: the level from [batteryStatus] on a badge in the level's colours, the charging
 * state, health, temperature and voltage, and the two battery settings shortcuts. Below them the
 * steps of the view model: start (the button behind the usage-access gate), scanning app usage
 * (at most 4 s), and success with the apps used in the last 24 hours, whose button starts again.
 * [onBack] takes the back press.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BatteryScreen(
    batteryStatus: MutableState<BatteryInfo>,
    onBack: () -> Unit,
    nativeAd: MutableState<NativeAd?>,
    viewModel: BatteryViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val status = (viewModel.statusFlow as StateFlow<Any?>).collectAsState()
    val items = (viewModel.itemsFlow as StateFlow<List<AppUsage>>).collectAsState()
    val colours = remember { mutableStateOf(ColorTokens.lightSchemeStops as List<Color>) }
    val showPermission = remember { mutableStateOf(false) }
    // Back from the usage-access settings, the scan starts (ScreenActionHandler's last kind).
    val fromSettings = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ScreenActionHandler(context, viewModel, nativeAd, 18))
    BackHandler { onBack() }
    LaunchedEffect(batteryStatus.value, BatteryIconStateUpdater(batteryStatus, colours, null) as suspend CoroutineScope.() -> Unit)

    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.battery_back), style = TypographyTokens.labelEmphasisStyle) }
            Text(stringResource(R.string.battery_title), style = TypographyTokens.subtitleStyle)
        }
        val info = batteryStatus.value
        Box(Modifier.size(120.dp).clip(RoundedCornerShape(24.dp)).background(colours.value[0]), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.battery_level, info.level), color = colours.value[1], style = MaterialTheme.typography.headlineMedium)
        }
        Text(stringResource(if (info.isCharging) R.string.battery_charging else R.string.battery_not_charging), style = TypographyTokens.bodyLargeStyle)
        Text(stringResource(R.string.battery_details, healthName(info.health), info.temperature / 10f, info.voltage), style = TypographyTokens.bodyLargeStyle)
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            OutlinedButton(onClick = BatterySettingsAction(context, 0)) { Text(stringResource(R.string.battery_saver), style = TypographyTokens.labelEmphasisStyle) }
            OutlinedButton(onClick = BatterySettingsAction(context, 1)) { Text(stringResource(R.string.battery_usage), style = TypographyTokens.labelEmphasisStyle) }
        }
        Spacer(Modifier.height(12.dp))
        when (status.value) {
            BatteryStep.MEDIUM_TIER -> {
                Text(stringResource(R.string.battery_scanning), style = TypographyTokens.bodyLargeStyle)
                // Moves on once the usage list has come in, or after 4 s.
                val listed = remember { mutableStateOf(false) }
                LaunchedEffect(items.value) { if (items.value.isNotEmpty()) listed.value = true }
                LaunchedEffect(Unit) { delayedAction(listed, BatteryAdAction(context, viewModel, nativeAd, 0)) }
            }
            BatteryStep.LOW_TIER -> {
                LaunchedEffect(Unit, BatteryViewModelClearer(viewModel, null) as suspend CoroutineScope.() -> Unit)
                Text(stringResource(R.string.battery_usage_title), style = TypographyTokens.headlineLargeStyle)
                LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
                    items(items.value) { app ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                            Image(rememberDrawablePainter(app.appIcon), contentDescription = null, modifier = Modifier.size(32.dp))
                            Text(app.appName.orEmpty(), Modifier.weight(1f).padding(horizontal = 12.dp), style = TypographyTokens.bodyLargeStyle)
                            Text(app.usageDuration, style = TypographyTokens.bodyLargeStyle)
                        }
                    }
                }
                Button(onClick = BatteryAdAction(context, viewModel, nativeAd, 1)) { Text(stringResource(R.string.battery_again)) }
            }
            // With usage access the scan starts, else the prompt shows (ScreenActionLambda's last kind).
            else -> Button(onClick = { ScreenActionLambda(context, showPermission, viewModel, nativeAd, 13).invoke() }) {
                Text(stringResource(R.string.battery_start))
            }
        }
    }
    if (showPermission.value) {
        AlertDialog(
            onDismissRequest = SetBooleanAction(showPermission, 0),
            text = { Text(stringResource(R.string.battery_permission)) },
            confirmButton = {
                // Starts the scan if access came meanwhile, else opens the usage-access settings; the prompt closes.
                TextButton(onClick = ScreenActionTask(context, fromSettings, showPermission, viewModel, nativeAd, 6)) {
                    Text(stringResource(R.string.battery_permission_allow))
                }
            },
            dismissButton = { TextButton(onClick = SetBooleanAction(showPermission, 0)) { Text(stringResource(R.string.battery_permission_cancel)) } }
        )
    }
}

/** The system's battery health code as a word; other codes read as unknown. */
@Composable
private fun healthName(health: Int): String = stringResource(
    when (health) {
        2 -> R.string.battery_health_good
        3 -> R.string.battery_health_overheat
        4 -> R.string.battery_health_dead
        5 -> R.string.battery_health_over_voltage
        7 -> R.string.battery_health_cold
        else -> R.string.battery_health_unknown
    }
)

/**
 * The battery start once usage access is granted: loads the next native ad and the battery
 * interstitial (which BatteryAdAction shows at the end), records the time for the weekly battery
 * reminder, moves to the scanning step and reads the last day's app usage.
 */
internal fun startBattery(context: Context, viewModel: BatteryViewModel, nativeAd: MutableState<NativeAd?>) {
    AdLoaders.loadNative(context, "NATIVE_BATTERY_1", AdStateCallback(nativeAd, 13))
    AdLoaders.loadInterstitial(context, "ca-app-pub-0000000000000000/0000000000", "INTERSTITIAL_BATTERY") { viewModel.interstitialAd = it }
    context.getSharedPreferences("com.tordato.expressclean", MODE_PRIVATE).edit().putLong("BatteryPushTime", System.currentTimeMillis()).apply()
    Log.i("mLogBattery", "Scanning")
    viewModel.statusFlow.value = BatteryStep.MEDIUM_TIER
    initBatteryCoroutine(viewModel, context)
}
