// Stand-in for Google Play services base (not served by a registry): the API descriptor's client
// key and options types.
package com.google.android.gms.common.api;

public final class Api {
    private Api() {}

    /** Tells one API's client apart; compared by identity. */
    public static final class ClientKey {
        public ClientKey() {}
    }

    public interface ApiOptions {
        /** Options an API may be used without. */
        interface Optional extends ApiOptions {}
    }
}
