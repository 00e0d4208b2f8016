// Stand-in for the Google Mobile Ads SDK (not served by a registry): its mediation side, which the
// app's native-ad listener also implements. Receives a custom-template ad.
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbgo;

public interface zzg {
    void zzc(zzbgo ad);
}
