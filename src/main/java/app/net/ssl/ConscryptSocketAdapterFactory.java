/*
 * A factory that OkHttp's DeferredSocketAdapter consults about an SSL socket: matchesSocket
 * requires both Conscrypt support on the platform and a Conscrypt socket, and create then returns
 * a new ConscryptSocketAdapter without looking at the socket.
 */
package app.net.ssl;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements DeferredSocketAdapter.Factory {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        ConscryptPlatform.Companion debug = ConscryptPlatform.Companion;
        // Because of the short-circuit, Conscrypt.isConscrypt runs only when the platform reports
        // support.
        return ConscryptPlatform.Companion.isSupported()
            && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final SocketAdapter create(SSLSocket socket) {
        return new ConscryptSocketAdapter();
    }
}
