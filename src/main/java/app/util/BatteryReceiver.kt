package app.util

/**
 * The battery receiver is app.prinotix.EventReceiver's battery variant (3): each battery broadcast
 * becomes a BatteryInfo for the function it is built with.
 */
typealias BatteryReceiver = app.prinotix.EventReceiver
