package app.tasks

import java.util.concurrent.Executor

/**
 * The analytics measurement service as its app receiver (app.prinotix.EventReceiver) uses it: its
 * log, its feature flags, the executor its work runs on, and the two pieces of work the receiver's
 * broadcasts start. [logger] and [scheduler] are null until the service has created them.
 */
interface MeasurementService {
    val logger: MeasurementLogger?
    val config: MeasurementConfig
    val scheduler: Executor?

    /** Acts on the triggers the measurement broadcast says are available. */
    fun onTriggersAvailable()

    /** Uploads the batches the measurement broadcast says are available. */
    fun onBatchesAvailable()
}

/** The measurement service's feature flags; [appId] null asks for the app-wide value. */
fun interface MeasurementConfig {
    fun isEnabled(appId: String?, flag: MeasurementFlag): Boolean
}

/** The measurement features the app receiver checks before it acts on a broadcast. */
enum class MeasurementFlag {
    TRIGGERS_AVAILABLE,
    BATCHES_AVAILABLE
}
