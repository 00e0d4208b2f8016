/*
 * Checks that CallbackWrapper's mode 0 hands its stored third argument to the callback, and that
 * mode 1 cancels an OkHttp Call or does nothing for a value that is not one.
 */
package app.prinotix

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackWrapperTest {
    @Test
    fun aClickPassesItsAppAndACancelStopsTheCallWithoutThrowing() {
        var clicked: Any? = null
        // The argument to invoke is dropped; the callback receives "chat", the third constructor
        // argument.
        CallbackWrapper({ app: Any? -> clicked = app }, 0, "chat").invoke("ignored")
        assertEquals("chat", clicked)
        // The call is never executed, so the unreachable address opens no connection; it only
        // needs to be cancelled.
        val call = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:9/").build())
        CallbackWrapper(call, 1, null).invoke(null)
        assertTrue(call.isCanceled())
        // No assertion follows; the test fails only if this line throws.
        CallbackWrapper("not a call", 1, null).invoke(null)
    }
}
