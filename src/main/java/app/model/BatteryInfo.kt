package app.model

/**
 * One battery broadcast: level in percent, health and status codes as the system sends them,
 * temperature in tenths of a degree Celsius, voltage in millivolts. Missing extras read as -1.
 */
data class BatteryInfo(
    val isCharging: Boolean,
    val level: Int,
    val health: Int,
    val temperature: Int,
    val voltage: Int
)
