// Stand-in for Google Play services base (not served by a registry): an OAuth scope by its URI.
package com.google.android.gms.common.api;

public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this(1, scopeUri);
    }

    /** The library's own constructor, with its parcel version first. */
    public Scope(int versionCode, String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() { return scopeUri; }
}
