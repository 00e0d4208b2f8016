package app.net.ssl;

import app.util.ConscryptConfig;
import app.util.PlatformSupport;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements GridSpanSpec {
    @Override
    public final boolean isSupported(SSLSocket socket) {
        boolean debug = ConscryptConfig.debug;
        // && short-circuits, so Conscrypt.isConscrypt runs only once the platform reports
        // Conscrypt as available.
        return PlatformSupport.isConscryptAvailable()
            && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final LoadAppListBody createAdapter(SSLSocket socket) {
        return new ConscryptSocketAdapter();
    }
}
