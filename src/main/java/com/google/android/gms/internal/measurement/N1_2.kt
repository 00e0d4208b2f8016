// Not measurement code: the build's name for Compose's InternalPointerEvent (the changes of one
// pointer event, by pointer id, with the event).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package com.google.android.gms.internal.measurement

import androidx.collection.LongSparseArray
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEvent

typealias N1_2 = InternalPointerEvent

fun N1_2(changes: LongSparseArray<*>, event: PointerInputEvent): InternalPointerEvent =
    InternalPointerEvent(changes as LongSparseArray<PointerInputChange>, event)
