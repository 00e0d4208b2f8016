// Stand-in for the Google Mobile Ads SDK (not served by a registry): its mediation side, which the
// app's native-ad listener also implements. Events a native mediation adapter reports.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzbgo;

public interface MediationNativeListener {
    void onAdClicked(AbstractAdViewAdapter adapter);

    void onAdClosed(AbstractAdViewAdapter adapter);

    void onAdFailedToLoad(AbstractAdViewAdapter adapter, LoadAdError error);

    void onAdImpression(AbstractAdViewAdapter adapter);

    void onAdOpened(AbstractAdViewAdapter adapter);

    void onAdLoaded(AbstractAdViewAdapter adapter, UnifiedNativeAdMapper mapper);

    void zzd(AbstractAdViewAdapter adapter, zzbgo ad);

    void zze(AbstractAdViewAdapter adapter, zzbgo ad, String assetName);
}
