// Stand-in for the Google Mobile Ads SDK (not served by a registry). An ad request; it carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() { }

    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
