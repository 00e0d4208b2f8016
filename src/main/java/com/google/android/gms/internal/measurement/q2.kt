package com.google.android.gms.internal.measurement

/** protobuf-lite's IntArrayList: a repeated int field; [e] is addInt. */
class q2 : ArrayList<Any?>(), v2_2 {
    fun e(value: Int) {
        add(value)
    }
}
