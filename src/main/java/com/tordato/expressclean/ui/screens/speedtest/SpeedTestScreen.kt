/*
 * Draws the speed-test screen and drives it from SpeedTestViewModel. The view model's downloadInfo
 * flow is copied into local download state, and each new value restarts UpdateProgressCoroutine
 * with the status and speed states that the status line reads. When the status turns
 * "DOWNLOAD_COMPLETE" and the view model holds an interstitial, the ad is shown. The start button
 * is hidden while the status is "DOWNLOAD"; pressing it cancels the last run's job and launches
 * startSpeedTest under a new child job. Network type, ping and signal icon come from a single
 * NetworkCheckCoroutine.
 */
package com.tordato.expressclean.ui.screens.speedtest

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ads.FullScreenCallback
import app.model.SpeedtestUploadInfo
import app.ui.helpers.ComposeHelpers
import app.ui.theme.TypographyTokens
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.R
import speedtest.NetworkCheckCoroutine
import speedtest.SaveSpeedPushTimeCoroutine
import speedtest.SpeedTestCallback
import speedtest.UpdateProgressCoroutine
import speedtest.startSpeedTest
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus

/**
 * The speed-test page: network type, ping and signal icon, the gauge of ComposeHelpers with the
 * download figure in Mbit/s and the run's status, and the start button. A run's interstitial shows
 * once its result is in and is cleared when closed. [onSystemBack] takes the system back press,
 * [onBack] the back button. [nativeAd] is the feature's native ad slot; it is not drawn here.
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
    // Seeded from the flow's current value, so the first frame already shows the stored run
    // (status "START" before any run) before the collector below catches up.
    val download = remember { mutableStateOf(viewModel.downloadInfo.value) }
    // Never written here: the gauge always gets an empty upload record.
    val upload = remember { mutableStateOf(SpeedtestUploadInfo()) }
    val ping = remember { mutableStateOf("") }
    val signalIcon = remember { mutableStateOf<Int?>(null) }
    val statusText = remember { mutableStateOf(download.value.status) }
    val shownSpeed = remember { mutableStateOf(0.0) }
    // The running test's job, kept across recompositions so the next press can cancel it.
    val lastRun = remember { mutableStateOf<Job?>(null) }
    BackHandler { onSystemBack() }
    // Keyed on Unit, so the network check runs once while the screen stays composed, not on each
    // recomposition.
    LaunchedEffect(Unit) { NetworkCheckCoroutine(viewModel, context, ping, networkType, signalIcon).run() }
    LaunchedEffect(viewModel) { viewModel.downloadInfo.collect { download.value = it } }
    // Keyed on the download value: each new value cancels the running progress coroutine and
    // starts a fresh one.
    LaunchedEffect(download.value) { UpdateProgressCoroutine(statusText, download, shownSpeed).run() }
    // Keyed on the status text, so the ad shows once per change to "DOWNLOAD_COMPLETE";
    // recompositions with the same status do not show it again.
    LaunchedEffect(statusText.value) {
        val ad = viewModel.interstitialAd
        if (statusText.value == "DOWNLOAD_COMPLETE" && ad != null) {
            ad.fullScreenContentCallback = FullScreenCallback("INTERSTITIAL_SPEED", { SpeedTestCallback(viewModel, 2).invoke(null) }, context, 0)
            ad.show(context as Activity)
        }
    }
    val status = remember { mutableStateOf("") }
    // Rebuilt on every recomposition. For example, "DOWNLOAD_COMPLETE" with shownSpeed 42.37 gives
    // the done text, ": 42.4 " and the unit. The format follows the default locale.
    status.value = when (statusText.value) {
        "DOWNLOAD" -> stringResource(R.string.speedtest_testing)
        "DOWNLOAD_COMPLETE" -> stringResource(R.string.speedtest_done) + ": " + String.format("%.1f", shownSpeed.value) + " " + stringResource(R.string.speed_unit)
        "ERROR" -> stringResource(R.string.speedtest_error)
        else -> ""
    }

    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.speedtest_back), style = TypographyTokens.labelEmphasisStyle) }
            Text(stringResource(R.string.speedtest_title), style = TypographyTokens.subtitleStyle)
        }
        Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.speedtest_network) + ": " + networkType.value, style = TypographyTokens.bodyLargeStyle)
            signalIcon.value?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp)) }
            Text(stringResource(R.string.speedtest_ping) + ": " + stringResource(R.string.speedtest_ping_ms, ping.value), style = TypographyTokens.bodyLargeStyle)
        }
        ComposeHelpers.speedTestResult(download, upload, status, currentComposer, 0)
        Spacer(Modifier.height(20.dp))
        // Hidden during a download, so no second run can start over a running one from here.
        if (download.value.status != "DOWNLOAD") {
            // The new Job's parent is the scope's job, so leaving the screen also stops the run,
            // while cancelling the run alone leaves the scope alive.
            Button(onClick = {
                SaveSpeedPushTimeCoroutine(context).run()
                // A new run ends the last one's result updates, which go on for up to 7 s.
                lastRun.value?.cancel()
                val run = Job(scope.coroutineContext[Job])
                lastRun.value = run
                startSpeedTest(scope + run, context, viewModel)
            }) {
                // Any status but "START", such as a finished or failed run, offers running again.
                Text(stringResource(if (download.value.status == "START") R.string.speedtest_start else R.string.speedtest_again))
            }
        }
    }
}
