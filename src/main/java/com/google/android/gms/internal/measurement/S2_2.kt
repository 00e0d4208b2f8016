package com.google.android.gms.internal.measurement

/**
 * protobuf-lite's UnknownFieldSetLite: the fields a message did not know, as tag and value in
 * reading order ([c] is storeField, [b] newInstance). The shaded copy on the class path keeps
 * both package-private.
 */
class S2_2 private constructor() {
    val tags = ArrayList<Int>()
    val values = ArrayList<Any?>()

    fun c(tag: Int, value: Any?) {
        tags.add(tag)
        values.add(value)
    }

    companion object {
        @JvmStatic
        fun b(): S2_2 = S2_2()
    }
}
