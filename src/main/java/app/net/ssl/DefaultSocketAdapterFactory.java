package app.net.ssl;

import app.util.AppUtils;
import app.util.BuildFlags;

import javax.net.ssl.SSLSocket;

public final class DefaultSocketAdapterFactory implements GridSpanSpec {
    @Override
    public final boolean isSupported(SSLSocket socket) {
        // Reports every socket as unsupported, whatever it is.
        boolean debug = BuildFlags.debug;
        AppUtils.isEnabled();
        return false;
    }

    @Override
    public final LoadAppListBody createAdapter(SSLSocket socket) {
        return new DefaultSocketAdapter();
    }
}
