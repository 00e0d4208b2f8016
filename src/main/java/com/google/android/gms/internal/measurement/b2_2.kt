package com.google.android.gms.internal.measurement

/**
 * protobuf-lite's ArrayDecoders.Registers as MiscUtils' decoders use it: [a] the last int read,
 * [b] the last long, [c] the last object (a ByteString or a message) and [d] the nesting depth.
 * The shaded protobuf on the class path (androidx.datastore.preferences.protobuf) keeps its
 * Registers package-private and without a depth field.
 */
class b2_2 {
    @JvmField var a: Int = 0
    @JvmField var b: Long = 0L
    @JvmField var c: Any? = null
    @JvmField var d: Int = 0
}
