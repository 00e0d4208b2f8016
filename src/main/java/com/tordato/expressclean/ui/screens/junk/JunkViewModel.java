/*
 * Holds the junk-cleaning screen's state as pairs of fields that name the same object. These cover
 * a step flow, a LiveData size, lists of items and empty folders with their total sizes, and a
 * storage pair. The constructor seeds every value with empty or zero defaults. showSuccess is the
 * only method that writes anything: it logs and replaces the step with a new SuccessState. The
 * repository and interstitialAd are only stored.
 */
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

public final class JunkViewModel extends ViewModel {
    public final MutableStateFlow stateFlow;
    public final MutableStateFlow stateFlowView;
    public final MutableLiveData sizeData;
    public final MutableLiveData sizeDataView;
    public final MutableStateFlow itemsFlow;
    public final MutableStateFlow itemsView;
    public final MutableStateFlow totalSizeFlow;
    public final MutableStateFlow totalSizeView;
    public final MutableStateFlow emptyFoldersFlow;
    public final MutableStateFlow emptyFoldersView;
    public final MutableStateFlow emptyFoldersSizeFlow;
    public final MutableStateFlow emptyFoldersSizeView;
    public final MutableStateFlow storageFlow;
    public final MutableStateFlow storageView;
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

        // One boxed 0 seeds sizeData, totalSizeFlow and emptyFoldersSizeFlow; Long is immutable, so sharing
        // it links nothing between them.
        Long initialSize = 0L;
        // Unlike the other values, this size is held in LiveData, whose setValue calls must happen
        // on the main thread.
        MutableLiveData sizeData = new MutableLiveData(initialSize);
        this.sizeData = sizeData;
        this.sizeDataView = sizeData;

        // EmptyList is an immutable singleton, so itemsFlow and emptyFoldersFlow starting from it
        // share no state. Writers must publish new lists, because adding to it throws
        // UnsupportedOperationException.
        EmptyList emptyList = EmptyList.INSTANCE;
        MutableStateFlow listFlow = StateFlowKt.MutableStateFlow(emptyList);
        this.itemsFlow = listFlow;
        this.itemsView = listFlow;

        MutableStateFlow totalSizeFlow = StateFlowKt.MutableStateFlow(initialSize);
        this.totalSizeFlow = totalSizeFlow;
        this.totalSizeView = totalSizeFlow;

        MutableStateFlow emptyFoldersFlow = StateFlowKt.MutableStateFlow(emptyList);
        this.emptyFoldersFlow = emptyFoldersFlow;
        this.emptyFoldersView = emptyFoldersFlow;

        MutableStateFlow emptyFoldersSizeFlow = StateFlowKt.MutableStateFlow(initialSize);
        this.emptyFoldersSizeFlow = emptyFoldersSizeFlow;
        this.emptyFoldersSizeView = emptyFoldersSizeFlow;

        // Storage starts as an empty label paired with 0.
        MutableStateFlow storageFlow = StateFlowKt.MutableStateFlow(new Pair("", 0));
        this.storageFlow = storageFlow;
        this.storageView = storageFlow;
    }

    public final void showSuccess() {
        Log.i("mLogJunk", "Success " + "");
        SuccessState successState = new SuccessState();
        // Assigning a new SuccessState notifies collectors of both stateFlow and stateFlowView,
        // since they are one flow.
        MutableStateFlow stateFlow = this.stateFlow;
        stateFlow.setValue(successState);
    }
}
