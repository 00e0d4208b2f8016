package com.google.android.gms.internal.measurement

/** protobuf-lite's MessageSchema: [parseMessage] parses a group into [message] up to [endTag] and returns the position after it. */
interface MessageSchema : Schema {
    fun parseMessage(message: Any, bytes: ByteArray, offset: Int, limit: Int, endTag: Int, registers: Registers): Int
}
