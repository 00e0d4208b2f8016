package com.google.android.gms.internal.measurement

import androidx.datastore.preferences.protobuf.ByteString

/** protobuf-lite's ByteString (the shaded copy on the class path): [c] is EMPTY, [f] copyFrom. */
object f2_2 {
    @JvmField val c: ByteString = ByteString.EMPTY

    /** A copy of [size] bytes of [bytes] from [offset]. */
    @JvmStatic
    fun f(offset: Int, bytes: ByteArray, size: Int): ByteString = ByteString.copyFrom(bytes, offset, size)
}
