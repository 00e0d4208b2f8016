/*
 * A DeferredSocketAdapter factory whose matchesSocket calls BouncyCastlePlatform's support check,
 * discards the result and returns false for every socket; create builds a new
 * BouncyCastleSocketAdapter without looking at the socket.
 */
package app.net.ssl;

import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import javax.net.ssl.SSLSocket;

public final class DefaultSocketAdapterFactory implements DeferredSocketAdapter.Factory {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        BouncyCastlePlatform.Companion.isSupported();
        return false;
    }

    @Override
    public final SocketAdapter create(SSLSocket socket) {
        return new BouncyCastleSocketAdapter();
    }
}
