// Stand-in for the User Messaging Platform consent SDK (not served by a registry). The parameters of a consent-info update.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() { }

    public static final class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
