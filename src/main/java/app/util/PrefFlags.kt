package app.util

import android.content.Context

/** Boolean switches kept in shared preferences. */
object PrefFlags {
    /** Writes [value] under [key] in the preferences file [name] (opened with [mode]). */
    @JvmStatic
    fun setFlag(context: Context, name: String, mode: Int, key: String, value: Boolean) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply()
    }
}
