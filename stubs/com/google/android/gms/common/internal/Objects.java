// Stand-in for Google Play services base (not served by a registry): its null-safe equality helper.
package com.google.android.gms.common.internal;

public final class Objects {
    private Objects() {}

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
