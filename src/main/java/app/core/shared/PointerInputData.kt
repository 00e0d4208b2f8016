// The last data kept per pointer between pointer events, as compose-ui's
// PointerInputChangeEventProducer keeps it (its PointerInputData is private): uptime, position on
// screen, down.
package app.core.shared

import androidx.compose.ui.geometry.Offset

class PointerInputData(@JvmField val uptime: Long, val positionOnScreen: Offset, @JvmField val down: Boolean)
