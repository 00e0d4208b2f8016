package app.billing

import android.os.Bundle
import android.util.Log

/**
 * The billing library's internal log and bundle helper, under the one-letter names
 * AdUiHelper.parseOwnedItems calls (the library keeps it internal, with no public name):
 * [g] logs a warning, [a] reads a bundle's response code, [e] its debug message.
 */
object BillingLog {
    @JvmStatic
    fun g(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun a(bundle: Bundle?, tag: String): Int {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!")
            return 6
        }
        return when (val code = bundle.get("RESPONSE_CODE")) {
            null -> 0
            is Int -> code
            else -> {
                Log.w(tag, "Unexpected type for bundle response code: " + code.javaClass.name)
                6
            }
        }
    }

    @JvmStatic
    fun e(bundle: Bundle?, tag: String): String {
        if (bundle == null) return ""
        val message = bundle.get("DEBUG_MESSAGE") ?: return ""
        if (message is String) return message
        Log.w(tag, "Unexpected type for debug message: " + message.javaClass.name)
        return ""
    }
}
