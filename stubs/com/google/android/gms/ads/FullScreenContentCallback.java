// Stand-in for the Google Mobile Ads SDK (not served by a registry). Events of an ad shown full screen.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() { }

    public void onAdDismissedFullScreenContent() { }

    public void onAdFailedToShowFullScreenContent(AdError adError) { }

    public void onAdImpression() { }

    public void onAdShowedFullScreenContent() { }
}
