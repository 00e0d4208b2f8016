/*
 * Drives EventReceiver with broadcast intents and checks what it produces. A battery-changed
 * intent is turned into a BatteryInfo for the lambda receiver. Measurement intents go to a fake
 * MeasurementService whose logger, scheduler and callbacks all append to one events list. That
 * single list records the order in which logging, scheduling and work happen.
 */
package app.prinotix

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.model.BatteryInfo
import app.tasks.MeasurementConfig
import app.tasks.MeasurementFlag
import app.tasks.MeasurementLogger
import app.tasks.MeasurementService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class EventReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val events = mutableListOf<String>()

    /**
     * The flags in enabled are the only ones the config reports as on, so a test picks which
     * measurement actions may run.
     */
    private fun service(enabled: Set<MeasurementFlag>) = object : MeasurementService {
        override val logger = MeasurementLogger({ events += "warning: $it" }, { events += "verbose: $it" })
        override val config = MeasurementConfig { _, flag -> flag in enabled }
        // The task runs inline on the calling thread, so "scheduled" is recorded before the task's
        // own entries and the order is fixed.
        override val scheduler = Executor { events += "scheduled"; it.run() }
        override fun onTriggersAvailable() { events += "triggers" }
        override fun onBatchesAvailable() { events += "batches" }
    }

    @Test
    fun batteryBroadcastBecomesBatteryInfo() {
        var info: BatteryInfo? = null
        // No scale or voltage extra is given; the expected record is built from level 42, health 2
        // and temperature 301 as given, status 5 becoming true, and -1 last.
        val intent = Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("status", 5)
            .putExtra("health", 2).putExtra("temperature", 301)
        EventReceiver { it: BatteryInfo -> info = it }.onReceive(context, intent)
        assertEquals(BatteryInfo(true, 42, 2, 301, -1), info)
    }

    @Test
    fun measurementBroadcastsRunTheirWorkOnlyWhenTheirFlagIsOn() {
        // Only TRIGGERS_AVAILABLE is on. The BATCHES_AVAILABLE intent therefore adds nothing, not
        // even a log line, while a null intent and an unknown action each log one warning.
        val receiver = EventReceiver(service(setOf(MeasurementFlag.TRIGGERS_AVAILABLE)))
        receiver.onReceive(context, Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"))
        receiver.onReceive(context, Intent("com.google.android.gms.measurement.BATCHES_AVAILABLE"))
        receiver.onReceive(context, null)
        receiver.onReceive(context, Intent("other"))
        assertEquals(
            listOf(
                "verbose: App receiver notified triggers are available", "scheduled", "triggers",
                "warning: App receiver called with null intent", "warning: App receiver called with unknown action"
            ),
            events
        )
    }
}
