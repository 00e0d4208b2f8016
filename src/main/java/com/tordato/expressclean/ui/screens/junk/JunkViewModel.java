package com.tordato.expressclean.ui.screens.junk;

import app.junk.FolderSizeCalculator;
import app.junk.JunkStep;
import app.junk.SuccessState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Pair;

import kotlin.collections.EmptyList;

/**
 * Each View field is the same object as its companion, not a copy.
 */
public final class JunkViewModel extends ViewModel {
    public final MutableStateFlow stateFlow;
    public final MutableStateFlow stateFlowView;
    public final MutableLiveData sizeData;
    public final MutableLiveData sizeDataView;
    public final MutableStateFlow itemsFlow;
    public final MutableStateFlow itemsView;
    public final MutableStateFlow totalSizeFlow;
    public final MutableStateFlow totalSizeView;
    public final MutableStateFlow progressFlow;
    public final MutableStateFlow progressView;
    public final MutableStateFlow countFlow;
    public final MutableStateFlow countView;
    public final MutableStateFlow messageFlow;
    public final MutableStateFlow messageView;
    public final FolderSizeCalculator repository;
    public InterstitialAd interstitialAd;

    public JunkViewModel(FolderSizeCalculator repository) {
        this.repository = repository;

        // Starts at JunkStep.Start; showSuccess replaces it with a SuccessState, so readers of
        // stateFlow must handle both types.
        JunkStep initialStep = JunkStep.Start;
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(initialStep);
        this.stateFlow = flow;
        this.stateFlowView = flow;

        // One boxed 0 seeds sizeData, totalSizeFlow and countFlow; Long is immutable, so sharing
        // it links nothing between them.
        Long initialSize = 0L;
        MutableLiveData sizeData = new MutableLiveData(initialSize);
        this.sizeData = sizeData;
        this.sizeDataView = sizeData;

        EmptyList emptyList = EmptyList.INSTANCE;
        MutableStateFlow listFlow = StateFlowKt.MutableStateFlow(emptyList);
        this.itemsFlow = listFlow;
        this.itemsView = listFlow;

        MutableStateFlow totalSizeFlow = StateFlowKt.MutableStateFlow(initialSize);
        this.totalSizeFlow = totalSizeFlow;
        this.totalSizeView = totalSizeFlow;

        // Starts as the same empty list as itemsFlow.
        MutableStateFlow progressFlow = StateFlowKt.MutableStateFlow(emptyList);
        this.progressFlow = progressFlow;
        this.progressView = progressFlow;

        MutableStateFlow countFlow = StateFlowKt.MutableStateFlow(initialSize);
        this.countFlow = countFlow;
        this.countView = countFlow;

        // The message starts as an empty text paired with 0.
        MutableStateFlow messageFlow = StateFlowKt.MutableStateFlow(new Pair("", 0));
        this.messageFlow = messageFlow;
        this.messageView = messageFlow;
    }

    public final void showSuccess() {
        Log.i("mLogJunk", "Success " + "");
        SuccessState successState = new SuccessState();
        MutableStateFlow stateFlow = this.stateFlow;
        stateFlow.setValue(successState);
    }
}
