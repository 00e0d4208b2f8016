package com.tordato.expressclean.ui.screens.speedtest

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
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
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ads.compose.UploadProgressCollector
import app.model.SpeedtestDownloadInfo
import app.model.SpeedtestUploadInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.R
import speedtest.GaugeBrush
import speedtest.NetworkCheckCoroutine
import speedtest.SaveSpeedPushTimeCoroutine
import speedtest.UpdateProgressCoroutine
import speedtest.startSpeedTest
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus
import kotlin.math.cos
import kotlin.math.sin

/**
 * The speed-test page: network type, ping and signal icon, the gauge with the download figure in
 * Mbit/s, and the start button. [onSystemBack] takes the system back press, [onBack] the back
 * button. [nativeAd] is the feature's native ad slot; it is not drawn here.
 */
@Composable
fun SpeedTestScreen(
    onSystemBack: () -> Unit,
    onBack: () -> Unit,
    nativeAd: MutableState<NativeAd?>,
    viewModel: SpeedTestViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val networkType = viewModel.networkType.collectAsState()
    val download = viewModel.downloadInfo.collectAsState()
    val ping = remember { mutableStateOf("") }
    val signalIcon = remember { mutableStateOf<Int?>(null) }
    val statusText = remember { mutableStateOf(download.value.status) }
    val shownSpeed = remember { mutableStateOf(0.0) }
    val lastRun = remember { mutableStateOf<Job?>(null) }
    BackHandler { onSystemBack() }
    LaunchedEffect(Unit) { NetworkCheckCoroutine(viewModel, context, ping, networkType, signalIcon).run() }
    LaunchedEffect(download.value) { UpdateProgressCoroutine(statusText, download, shownSpeed).run() }

    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.speedtest_back)) }
            Text(stringResource(R.string.speedtest_title), style = MaterialTheme.typography.titleLarge)
        }
        Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.speedtest_network) + ": " + networkType.value)
            signalIcon.value?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp)) }
            Text(stringResource(R.string.speedtest_ping) + ": " + stringResource(R.string.speedtest_ping_ms, ping.value))
        }
        SpeedGauge(download.value)
        Spacer(Modifier.height(20.dp))
        when (statusText.value) {
            "DOWNLOAD" -> Text(stringResource(R.string.speedtest_testing))
            "DOWNLOAD_COMPLETE" -> Text(stringResource(R.string.speedtest_done) + ": " + String.format("%.1f", shownSpeed.value) + " " +
                stringResource(R.string.speed_unit))
            "ERROR" -> Text(stringResource(R.string.speedtest_error))
        }
        Spacer(Modifier.height(20.dp))
        if (download.value.status != "DOWNLOAD") {
            Button(onClick = {
                SaveSpeedPushTimeCoroutine(context).run()
                // A new run ends the last one's result updates, which go on for up to 7 s.
                lastRun.value?.cancel()
                val run = Job(scope.coroutineContext[Job])
                lastRun.value = run
                startSpeedTest(scope + run, context, viewModel)
            }) {
                Text(stringResource(if (download.value.status == "START") R.string.speedtest_start else R.string.speedtest_again))
            }
        }
    }
}

/**
 * A 288-degree ring whose needle stands at 2.88 degrees per Mbit/s (full at 100), moving over
 * 100 ms to each new value, with the download figure and unit in the middle.
 */
@Composable
private fun SpeedGauge(info: SpeedtestDownloadInfo) {
    val downloadState = remember { mutableStateOf(info) }
    downloadState.value = info
    val uploadState = remember { mutableStateOf(SpeedtestUploadInfo()) }
    val needle = remember { mutableStateOf(0f) }
    val sweep = remember { mutableStateOf(288f) }
    LaunchedEffect(info) { UploadProgressCollector(downloadState, needle, sweep, uploadState).invoke(this) }
    val angle by animateFloatAsState(needle.value.coerceIn(0f, sweep.value), tween(100), label = "needle")
    val brush = remember { GaugeBrush() }
    val ink = MaterialTheme.colorScheme.onSurface
    Box(Modifier.size(272.dp).padding(32.dp), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val start = 90f + (360f - sweep.value) / 2
            drawArc(ink.copy(alpha = 0.15f), start, sweep.value, false, style = Stroke(16.dp.toPx(), cap = StrokeCap.Round))
            drawArc(brush, start, angle, false, style = Stroke(16.dp.toPx(), cap = StrokeCap.Round))
            val rad = Math.toRadians((start + angle).toDouble())
            val r = size.minDimension / 2 - 24.dp.toPx()
            drawLine(ink, center, center + Offset((r * cos(rad)).toFloat(), (r * sin(rad)).toFloat()), 4.dp.toPx(),
                cap = StrokeCap.Round)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            val figure = when (info.status) {
                "DOWNLOAD", "DOWNLOAD_COMPLETE" -> String.format("%.1f", info.downloadSpeed)
                else -> "0"
            }
            Text(figure, style = MaterialTheme.typography.displayLarge)
            Text(stringResource(R.string.speed_unit), style = MaterialTheme.typography.labelSmall)
        }
    }
}
