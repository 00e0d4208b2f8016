package com.google.android.gms.internal.measurement

/**
 * protobuf-lite's UnknownFieldSetLite: the fields a message did not know, as tag and value in
 * reading order ([storeField], [newInstance]). The shaded copy on the class path keeps both
 * package-private.
 */
class UnknownFieldSetLite private constructor() {
    val tags = ArrayList<Int>()
    val values = ArrayList<Any?>()

    fun storeField(tag: Int, value: Any?) {
        tags.add(tag)
        values.add(value)
    }

    companion object {
        @JvmStatic
        fun newInstance(): UnknownFieldSetLite = UnknownFieldSetLite()
    }
}
