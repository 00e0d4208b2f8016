package com.google.android.gms.internal.measurement

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException

/** protobuf-lite's InvalidProtocolBufferException (the shaded copy on the class path); the Int is not used. */
class y2_2(message: String, @Suppress("UNUSED_PARAMETER") unused: Int) : InvalidProtocolBufferException(message)
