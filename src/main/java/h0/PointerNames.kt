// Obfuscated names of Compose pointer input: q_2 = PointerInputEventData, u_2 = PositionCalculator,
// o_2(...) = a PointerInputChange (not consumed at first), p_2 = the last data kept per pointer
// (PointerInputChangeEventProducer's private PointerInputData: uptime, position on screen, down).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package h0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.HistoricalChange
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.PositionCalculator

typealias q_2 = PointerInputEventData
typealias u_2 = PositionCalculator

class p_2(@JvmField val a: Long, val b: Offset, @JvmField val c: Boolean)

fun o_2(
    id: Long,
    uptimeMillis: Long,
    position: Offset,
    pressed: Boolean,
    pressure: Float,
    previousUptimeMillis: Long,
    previousPosition: Offset,
    previousPressed: Boolean,
    type: PointerType,
    historical: List<HistoricalChange>,
    scrollDelta: Offset,
    originalEventPosition: Offset
): PointerInputChange = PointerInputChange(
    PointerId(id), uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition,
    previousPressed, false, type, historical, scrollDelta, originalEventPosition
)
