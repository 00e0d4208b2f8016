package app.billing

import android.os.Bundle
import android.util.Log

/**
 * The billing library's log and bundle helper that AdUiHelper.parseOwnedItems calls (the library
 * keeps its own internal): [logWarn] logs a warning, [getResponseCode] reads a bundle's response
 * code, [getDebugMessage] its debug message.
 */
object BillingLog {
    @JvmStatic
    fun logWarn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun getResponseCode(bundle: Bundle?, tag: String): Int {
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
    fun getDebugMessage(bundle: Bundle?, tag: String): String {
        if (bundle == null) return ""
        val message = bundle.get("DEBUG_MESSAGE") ?: return ""
        if (message is String) return message
        Log.w(tag, "Unexpected type for debug message: " + message.javaClass.name)
        return ""
    }
}
