package com.google.android.gms.internal.measurement

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException

/** protobuf-lite's InvalidProtocolBufferException (the shaded copy on the class path) as MiscUtils' decoders throw it; the Int is not used. */
class ProtoParseException(message: String, @Suppress("UNUSED_PARAMETER") unused: Int) : InvalidProtocolBufferException(message)
