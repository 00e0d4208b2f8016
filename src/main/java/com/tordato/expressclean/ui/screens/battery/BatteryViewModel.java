/*
 * Holds the battery screen's state in two flows. A list flow is exposed as both itemsFlow and
 * items, and a BatteryStep flow is exposed as both statusFlow and status, starting at HIGH_TIER.
 * setSuccess logs and moves the step to LOW_TIER. The repository and interstitialAd are only
 * stored here.
 */
package com.tordato.expressclean.ui.screens.battery;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import app.battery.BatteryStep;
import battery.BatteryRepository;

public final class BatteryViewModel extends ViewModel {
    public final MutableStateFlow itemsFlow;
    public final BatteryRepository dataSource;
    public final MutableStateFlow statusFlow;
    public final MutableStateFlow items;
    public final MutableStateFlow status;
    public InterstitialAd interstitialAd;

    public BatteryViewModel(BatteryRepository dataSource) {
        this.dataSource = dataSource;

        MutableStateFlow flow = StateFlowKt.MutableStateFlow(new ArrayList());
        this.itemsFlow = flow;
        this.items = flow;

        BatteryStep initState = BatteryStep.HIGH_TIER;
        MutableStateFlow flow2 = StateFlowKt.MutableStateFlow(initState);
        this.statusFlow = flow2;
        this.status = flow2;
    }

    public final MutableStateFlow getItems() {
        return this.items;
    }

    /**
     * Writes through statusFlow, so collectors of status see the change too, since both fields
     * hold the same flow.
     */
    public final void setSuccess() {
        Log.i("mLogBattery", "Success " + "");
        BatteryStep successState = BatteryStep.LOW_TIER;
        MutableStateFlow stateFlow = this.statusFlow;
        stateFlow.setValue(successState);
    }
}
