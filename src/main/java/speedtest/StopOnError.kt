package speedtest

import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError

/**
 * Ends a failed test's progress reports: the speed-test library keeps sending them every interval
 * after an error, and each would put the status back from ERROR to DOWNLOAD.
 */
class StopOnError(private val socket: SpeedTestSocket) : ISpeedTestListener {
    override fun onError(speedTestError: SpeedTestError, errorMessage: String) = socket.forceStopTask()

    override fun onProgress(percent: Float, report: SpeedTestReport) {}

    override fun onCompletion(report: SpeedTestReport) {}
}
