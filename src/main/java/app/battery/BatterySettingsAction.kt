/*
 * Opens a system battery settings screen when invoked: kind 0 opens battery saver settings, and
 * any other kind opens the power usage summary.
 */
package app.battery

import android.content.Context
import android.content.Intent
import android.os.PowerManager

internal class BatterySettingsAction(
    private val context: Context,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                // Battery saver settings open only while power save mode is off; if it is already
                // on, invoking does nothing.
                if (!powerManager.isPowerSaveMode) {
                    try {
                        context.startActivity(Intent(android.provider.Settings.ACTION_BATTERY_SAVER_SETTINGS))
                    } catch (e: Exception) {
                    }
                }
            }

            else -> {
                try {
                    context.startActivity(Intent(Intent.ACTION_POWER_USAGE_SUMMARY))
                } catch (e: Exception) {
                }
            }
        }
    }
}
