package com.tordato.expressclean.ui.screens.speedtest

import androidx.lifecycle.ViewModel
import app.model.SpeedtestDownloadInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.flow.MutableStateFlow
import speedtest.SpeedTestRepository

/**
 * State of the speed-test screen: the download run (status START until a run begins), the
 * network type label and the interstitial loaded when a run starts.
 */
class SpeedTestViewModel(val repository: SpeedTestRepository) : ViewModel() {
    var interstitialAd: InterstitialAd? = null

    val downloadInfo = MutableStateFlow(SpeedtestDownloadInfo(downloadSpeed = 0.0, progress = 0, status = "START"))

    /** "Wi-Fi", "Mobile Data" or "Unknown" once the network check has run. */
    val networkType = MutableStateFlow("")
}
