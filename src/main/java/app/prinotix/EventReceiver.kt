/*
 * Dispatches a broadcast to one of four handlers chosen by variant, which is fixed at construction
 * together with the untyped target that the chosen branch casts. Variant 0 runs a no-argument
 * function, 1 routes measurement actions to a MeasurementService, 2 forwards the intent to a
 * WorkManager constraint tracker, and any other value builds a BatteryInfo from intent extras and
 * hands it to a callback. The secondary constructors fix variants 1 and 3 to a matching target
 * type, so variants 0 and 2 are reached only through the primary constructor.
 */
package app.prinotix

import app.tasks.MeasurementFlag
import app.tasks.MeasurementService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.model.BatteryInfo
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker

public class EventReceiver(
    public val target: Any?,
    public val variant: Int,
) : BroadcastReceiver() {
    /**
     * Variant 1 pairs this target with branch 1, which casts it back to MeasurementService.
     */
    public constructor(service: MeasurementService) : this(service, 1)

    /**
     * Variant 3 falls into the else branch, which invokes this function with a BatteryInfo.
     */
    public constructor(batteryLevel: (BatteryInfo) -> Unit) : this(batteryLevel, 3)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Each branch casts target to its own type, so a primary-constructor caller must pair
        // variant and target correctly or the cast throws ClassCastException on receive.
        when (variant) {
            0 -> (target as Function0<*>).invoke()
            1 -> {
                val service = target as MeasurementService
                // A null intent or a null action is only logged as a warning, and nothing is
                // scheduled.
                if (intent == null) {
                    val logger = service.logger
                    checkNotNull(logger)
                    logger.warning.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger = service.logger
                        checkNotNull(logger)
                        logger.warning.log("App receiver called with null action")
                    } else {
                        when (action) {
                            "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                                // Each measurement action is acted on only when its
                                // MeasurementFlag is enabled in service.config; when disabled, the
                                // broadcast is dropped without any log.
                                if (service.config.isEnabled(null, MeasurementFlag.TRIGGERS_AVAILABLE)) {
                                    val logger = service.logger
                                    checkNotNull(logger)
                                    logger.verbose.log("App receiver notified triggers are available")
                                    val scheduler = service.scheduler
                                    checkNotNull(scheduler)
                                    // The work is scheduled on service.scheduler rather than done inside
                                    // onReceive.
                                    scheduler.execute { service.onTriggersAvailable() }
                                }
                            }

                            "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                                if (service.config.isEnabled(null, MeasurementFlag.BATCHES_AVAILABLE)) {
                                    val logger = service.logger
                                    checkNotNull(logger)
                                    logger.verbose.log("[sgtm] App Receiver notified batches are available")
                                    val scheduler = service.scheduler
                                    checkNotNull(scheduler)
                                    scheduler.execute { service.onBatchesAvailable() }
                                }
                            }

                            else -> {
                                // Any action string other than the two measurement actions ends
                                // here with a warning.
                                val logger = service.logger
                                checkNotNull(logger)
                                logger.warning.log("App receiver called with unknown action")
                            }
                        }
                    }
                }
            }
            // Branch 2 passes the intent unchanged to the tracker's onBroadcastReceive.
            2 -> (target as BroadcastReceiverConstraintTracker<*>).onBroadcastReceive(intent!!)
            else -> {
                // Missing extras default to -1, so -1 in any BatteryInfo field means the intent
                // lacked that value; for example, an absent status gives -1 and therefore
                // isCharging false.
                val level = intent!!.getIntExtra("level", -1)
                val status = intent!!.getIntExtra("status", -1)
                // status 2 is charging, 5 is full
                val isCharging = (status == 2) || (status == 5)
                val health = intent!!.getIntExtra("health", -1)
                (target as Function1<BatteryInfo, Unit>).invoke(
                BatteryInfo(
                    isCharging,
                    level,
                    health,
                    intent.getIntExtra("temperature", -1),
                    intent.getIntExtra("voltage", -1)
                )
            )
            }
        }
    }
}
