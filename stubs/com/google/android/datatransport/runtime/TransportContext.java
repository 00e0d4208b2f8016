// Stand-in for the datatransport runtime (not served by a registry): the backend and priority an
// event is sent with.
package com.google.android.datatransport.runtime;

public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
