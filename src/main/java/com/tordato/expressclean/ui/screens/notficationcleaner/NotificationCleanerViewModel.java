/*
 * Holds the notification cleaner screen's state in two flows. One holds AppInfo items, starting as
 * an empty SnapshotStateList; the other holds the screen state, starting at IdleState. showSuccess
 * logs and replaces the state with a new SuccessState. The repository and interstitialAd are only
 * stored here.
 */
package com.tordato.expressclean.ui.screens.notficationcleaner;

import notifications.NotificationRepository;
import notifications.IdleState;
import notifications.SuccessState;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class NotificationCleanerViewModel extends ViewModel {
    public final NotificationRepository repository;
    public final MutableStateFlow<java.util.List<app.model.AppInfo>> itemsFlow;
    /**
     * Same flow as itemsFlow, exposed without its type parameter.
     */
    public final MutableStateFlow items;
    public final MutableStateFlow stateFlow;
    public final MutableStateFlow state;
    public InterstitialAd interstitialAd;

    public NotificationCleanerViewModel(NotificationRepository repository) {
        this.repository = repository;

        SnapshotStateList initialNotifications = new SnapshotStateList();
        MutableStateFlow listFlow = StateFlowKt.MutableStateFlow(initialNotifications);
        this.itemsFlow = listFlow;
        this.items = listFlow;

        IdleState initialState = IdleState.INSTANCE;
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(initialState);
        this.stateFlow = stateFlow;
        this.state = stateFlow;
    }

    public final void showSuccess() {
        Log.i("mLogNotificationCleaner", "Success " + "");
        SuccessState successState = new SuccessState();
        // stateFlow and state hold one flow, so collectors of either see the success state.
        MutableStateFlow stateFlow = this.stateFlow;
        stateFlow.setValue(successState);
    }
}
