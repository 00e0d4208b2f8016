// Stand-in for the Google Mobile Ads SDK (not served by a registry): the callback a native mediation
// adapter reports its ad's events to.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void onVideoComplete();
}
