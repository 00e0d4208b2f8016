package com.tordato.expressclean.ui.screens.junk;

import app.junk.FolderSizeCalculator;
import app.junk.JunkStep;
import junk.SuccessState;

import flow.MutableStateFlow;
import flow.StateFlows;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import tuple.Pair;

import collections.EmptyList;

/**
 * Each View field is the same object as its companion, not a copy.
 */
public final class JunkViewModel extends ViewModel {
    public final MutableStateFlow stateFlow;
    public final MutableStateFlow stateFlowView;
    public final z_2 sizeData;
    public final z_2 sizeDataView;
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

        // Starts at JunkStep.fourth; showSuccess replaces it with a SuccessState, so readers of
        // stateFlow must handle both types.
        JunkStep initialStep = JunkStep.fourth;
        MutableStateFlow flow = StateFlows.create(initialStep);
        this.stateFlow = flow;
        this.stateFlowView = flow;

        // One boxed 0 seeds sizeData, totalSizeFlow and countFlow; Long is immutable, so sharing
        // it links nothing between them.
        Long initialSize = 0L;
        z_2 sizeData = new z_2(initialSize);
        this.sizeData = sizeData;
        this.sizeDataView = sizeData;

        EmptyList emptyList = EmptyList.INSTANCE;
        MutableStateFlow listFlow = StateFlows.create(emptyList);
        this.itemsFlow = listFlow;
        this.itemsView = listFlow;

        MutableStateFlow totalSizeFlow = StateFlows.create(initialSize);
        this.totalSizeFlow = totalSizeFlow;
        this.totalSizeView = totalSizeFlow;

        // Starts as the same empty list as itemsFlow.
        MutableStateFlow progressFlow = StateFlows.create(emptyList);
        this.progressFlow = progressFlow;
        this.progressView = progressFlow;

        MutableStateFlow countFlow = StateFlows.create(initialSize);
        this.countFlow = countFlow;
        this.countView = countFlow;

        // The message starts as an empty text paired with 0.
        MutableStateFlow messageFlow = StateFlows.create(new Pair("", 0));
        this.messageFlow = messageFlow;
        this.messageView = messageFlow;
    }

    public final void showSuccess() {
        Log.i("mLogJunk", "Success " + "");
        SuccessState successState = new SuccessState();
        MutableStateFlow stateFlow = this.stateFlow;
        stateFlow.updateState(null, successState);
    }
}
