/*
 * Receives the Mobile Ads initialization result, logs that it arrived and walks the status map
 * that has one entry per adapter.
 */
package app.inject;

import android.util.Log;

import com.tordato.expressclean.MainActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public AdsInitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

        Log.e("mLogAdsTest", "INIT");
        // Each adapter name and its status pass through AdapterStatusConsumer to an
        // AdapterStatusFunction built with the activity and selector 1.
        initializationStatus.getAdapterStatusMap().forEach(new AdapterStatusConsumer(new adstatus.AdapterStatusFunction(this.activity, 1)));
    }
}
