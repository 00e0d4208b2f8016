package speedtest

import app.model.SpeedtestDownloadInfo
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import fr.bmartel.speedtest.SpeedTestReport

/**
 * Each report is written to downloadInfoState before onDownloadInfoUpdated runs, so the shared
 * holder already holds the value the callback receives.
 */
class SpeedResultReporter(
    private val startTime: Long,

    private val coroutineScope: CoroutineScope,
    private val downloadInfoState: Ref.ObjectRef<SpeedtestDownloadInfo>,
    private val onDownloadInfoUpdated: (SpeedtestDownloadInfo) -> Unit
) {
    fun reportProgress(progress: Float, transferResult: SpeedTestReport) {
        // Bits per second are divided by 1,048,576. The quotient keeps transferRateBit's scale, so
        // a scale-0 rate of 15,000,000 rounds to 14.
        val bandwidthInMegabits = transferResult.transferRateBit
            .divide(BigDecimal.valueOf(1024 * 1024), RoundingMode.HALF_EVEN)
            .toDouble()
        val intermediateInfo = SpeedtestDownloadInfo(
            downloadSpeed = bandwidthInMegabits,
            progress = progress.toInt(),
            status = "DOWNLOAD"
        )
        downloadInfoState.element = intermediateInfo
        onDownloadInfoUpdated(intermediateInfo)
    }

    /**
     * speedTestError and errorMessage are not used. Any error resets speed and progress to 0.
     */
    fun reportError(speedTestError: Int, errorMessage: String) {
        val errorInfo = SpeedtestDownloadInfo(
            downloadSpeed = 0.0,
            progress = 0,
            status = "ERROR"
        )
        downloadInfoState.element = errorInfo
        onDownloadInfoUpdated(errorInfo)
    }

    // Keeps the completed result fluctuating until about 7 seconds have passed since the start
    fun finish(finalResult: SpeedTestReport) {
        val finalBandwidth = finalResult.transferRateBit
            .divide(BigDecimal.valueOf(1024 * 1024), RoundingMode.HALF_EVEN)
            .toDouble()

        val elapsedTime = System.currentTimeMillis() - startTime
        if (elapsedTime < 7000) {
            val incrementTime = 100L // Time interval between updates
            // If the test finished after 2,350 ms, this gives (7000 - 2350) / 100 = 46 updates,
            // 100 ms apart; at least one, so a finish after 6,900 ms still reports the result.
            val totalIterations = maxOf(1L, (7000 - elapsedTime) / incrementTime)

            coroutineScope.launch {
                for (i in 1..totalIterations) {
                    delay(incrementTime)
                    val randomTrendValue = Random.Default.nextBoolean()
                    // Only the last iteration reports the exact finalBandwidth. Earlier ones add
                    // or subtract a random value in [0, 1).
                    if (i == totalIterations) {
                        val finalUpdatedInfo = SpeedtestDownloadInfo(
                            downloadSpeed = finalBandwidth,
                            progress = 100,
                            status = "DOWNLOAD_COMPLETE"
                        )
                        downloadInfoState.element = finalUpdatedInfo
                        onDownloadInfoUpdated(finalUpdatedInfo)
                    } else {
                        val randomValue = Random.Default.nextDouble()
                        if (randomTrendValue) {
                            val updatedInfo = SpeedtestDownloadInfo(
                                downloadSpeed = finalBandwidth + randomValue,
                                progress =100,
                                status = "DOWNLOAD_COMPLETE"
                            )
                            downloadInfoState.element = updatedInfo
                            onDownloadInfoUpdated(updatedInfo)
                        } else {
                            val updatedInfo = SpeedtestDownloadInfo(
                                downloadSpeed = finalBandwidth - randomValue,
                                progress = 100,
                                status = "DOWNLOAD_COMPLETE"
                            )
                            downloadInfoState.element = updatedInfo
                            onDownloadInfoUpdated(updatedInfo)
                        }
                    }
                }
            }
        } else {
            // At 7 s or later, the final result is reported once, immediately.
            SpeedtestDownloadInfo(
                downloadSpeed = finalBandwidth,
                progress = 100,
                status = "DOWNLOAD_COMPLETE"
            ).also {
                downloadInfoState.element = it
                onDownloadInfoUpdated(it)

            }
        }
    }
}
