// Stand-in for the Google Mobile Ads SDK (not served by a registry): its mediation side, which the
// app's native-ad listener also implements. A custom-template native ad.
package com.google.android.gms.internal.ads;

public interface zzbgo {
}
