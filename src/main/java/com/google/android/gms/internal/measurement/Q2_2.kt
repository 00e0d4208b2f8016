package com.google.android.gms.internal.measurement

/**
 * protobuf-lite's Schema as MiscUtils' decoders call it: [zze] newInstance, [zzf] makeImmutable and
 * [d] mergeFrom of the bytes [offset, limit). The shaded copy on the class path is package-private.
 */
interface Q2_2 {
    fun zze(): Any
    fun zzf(message: Any)
    fun d(message: Any, bytes: ByteArray, offset: Int, limit: Int, registers: b2_2)
}
