package com.google.android.gms.internal.measurement

/** protobuf-lite's Internal.ProtobufList: a repeated field's values. */
interface ProtobufList : MutableList<Any?>
