package com.google.android.gms.internal.measurement

/** protobuf-lite's MessageSchema: [o] parses a group into [message] up to [endTag] and returns the position after it. */
interface J2_2 : Q2_2 {
    fun o(message: Any, bytes: ByteArray, offset: Int, limit: Int, endTag: Int, registers: b2_2): Int
}
