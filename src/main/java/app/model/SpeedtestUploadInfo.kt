/*
 * Immutable snapshot of an upload speed test; its defaults are zero speed, zero progress and
 * status AWAIT.
 */
package app.model

import androidx.compose.runtime.Immutable

@Immutable
data class SpeedtestUploadInfo(
    val uploadSpeed: Double = 0.0,
    val progress: Int = 0,
    val status: String = "AWAIT"
)
