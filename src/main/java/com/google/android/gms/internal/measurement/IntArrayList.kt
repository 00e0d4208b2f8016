package com.google.android.gms.internal.measurement

/** protobuf-lite's IntArrayList: a repeated int field. */
class IntArrayList : ArrayList<Any?>(), ProtobufList {
    fun addInt(value: Int) {
        add(value)
    }
}
