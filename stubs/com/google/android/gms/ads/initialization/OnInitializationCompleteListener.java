// Stand-in for the Google Mobile Ads SDK (not served by a registry). Called once the SDK is initialised.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
