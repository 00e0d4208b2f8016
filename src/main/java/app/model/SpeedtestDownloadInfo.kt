/*
 * Stable snapshot of a download speed test: the speed, an integer progress and a status string.
 */
package app.model

import androidx.compose.runtime.Stable

@Stable
data class SpeedtestDownloadInfo(
    val downloadSpeed: Double,
    val progress: Int,
    val status: String
)
