package com.google.android.gms.internal.measurement

/**
 * protobuf-lite's ArrayDecoders.Registers as MiscUtils' decoders use it: the last int read, the
 * last long, the last object (a ByteString or a message) and the nesting depth. The shaded
 * protobuf on the class path (androidx.datastore.preferences.protobuf) keeps its Registers
 * package-private and without a depth field.
 */
class Registers {
    @JvmField var int1: Int = 0
    @JvmField var long1: Long = 0L
    @JvmField var object1: Any? = null
    @JvmField var recursionDepth: Int = 0
}
