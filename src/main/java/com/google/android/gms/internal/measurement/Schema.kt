package com.google.android.gms.internal.measurement

/**
 * protobuf-lite's Schema as MiscUtils' decoders call it: [newInstance], [makeImmutable] and
 * [mergeFrom] of the bytes [offset, limit). The shaded copy on the class path is package-private.
 */
interface Schema {
    fun newInstance(): Any
    fun makeImmutable(message: Any)
    fun mergeFrom(message: Any, bytes: ByteArray, offset: Int, limit: Int, registers: Registers)
}
