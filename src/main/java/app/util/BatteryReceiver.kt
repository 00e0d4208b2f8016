package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.model.BatteryInfo

/**
 * Turns each battery broadcast into a BatteryInfo for [onChanged]: the same mapping as
 * app.prinotix.EventReceiver's battery variant, whose other variants need measurement code this
 * build does not have. Status 2 (charging) and 5 (full) count as charging; a missing extra reads
 * as -1.
 */
class BatteryReceiver(private val onChanged: (BatteryInfo) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val status = intent.getIntExtra("status", -1)
        onChanged(
            BatteryInfo(
                status == 2 || status == 5,
                intent.getIntExtra("level", -1),
                intent.getIntExtra("health", -1),
                intent.getIntExtra("temperature", -1),
                intent.getIntExtra("voltage", -1)
            )
        )
    }
}
