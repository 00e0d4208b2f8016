/*
 * Checks that a TLS socket from a Conscrypt-backed SSLContext is recognised by a
 * DeferredSocketAdapter built on ConscryptSocketAdapterFactory and not by one built on
 * DefaultSocketAdapterFactory.
 */
package app.net.ssl

import okhttp3.internal.platform.android.DeferredSocketAdapter
import org.conscrypt.Conscrypt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

@RunWith(RobolectricTestRunner::class)
class SocketAdapterFactoryTest {
    /**
     * The context must be initialised before its socketFactory is used; the three nulls select the
     * installed key managers, trust managers and random source.
     */
    private fun socket(context: SSLContext) = context.apply { init(null, null, null) }.socketFactory.createSocket() as SSLSocket

    @Test
    fun aConscryptSocketMatchesTheConscryptAdapterAndNotTheDefaultOne() {
        okhttp3.internal.platform.Platform.get() // okhttp sets up its platform before any adapter is asked
        // The provider is passed explicitly, so the socket comes from Conscrypt whatever the
        // default provider is.
        val conscrypt = socket(SSLContext.getInstance("TLS", Conscrypt.newProvider()))
        assertEquals(true, DeferredSocketAdapter(ConscryptSocketAdapterFactory()).matchesSocket(conscrypt))
        assertEquals(false, DeferredSocketAdapter(DefaultSocketAdapterFactory()).matchesSocket(conscrypt))
    }
}
