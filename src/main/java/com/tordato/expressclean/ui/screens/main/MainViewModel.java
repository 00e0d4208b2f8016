/*
 * Holds the main screen's state: loading flags as LiveData and as a flow, the storage summary, and
 * two Compose locale states. setLoading updates the LiveData flag. refreshData starts
 * RefreshDataJob, which receives this ViewModel, on the IO dispatcher.
 */
package com.tordato.expressclean.ui.screens.main;

import mainscreen.MainRepository;
import mainscreen.RefreshDataJob;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.MutableLiveData;


import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;


import java.util.Locale;

import kotlinx.coroutines.CoroutineScope;

import app.model.StorageInfo;

/**
 * loadingData/loadingState, loadingFlow/loadingFlowView and storageInfoFlow/storageInfoView are each
 * one object under two names.
 */
public final class MainViewModel extends ViewModel {
    public final MutableStateFlow loadingFlow;
    public final MutableStateFlow loadingFlowView;
    public final MainRepository repository;
    public final MutableLiveData<Boolean> loadingData;
    public final MutableLiveData<Boolean> loadingState;
    public final MutableStateFlow storageInfoFlow;
    public final MutableStateFlow storageInfoView;

    public final MutableState selectedLocale;
    public final MutableState localeState;

    public MainViewModel(MainRepository repo) {
        this.repository = repo;

        MutableLiveData<Boolean> loadingLive = new MutableLiveData<>(false);
        this.loadingData = loadingLive;
        this.loadingState = loadingLive;

        Boolean falseValue = false;
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(falseValue);
        this.loadingFlow = flow;
        this.loadingFlowView = flow;

        // selectedLocale starts as null, while localeState starts at the device default from
        // Locale.getDefault(). Structural equality means writing a value equal to the current one
        // does not notify readers.
        this.selectedLocale = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

        StorageInfo empty = new StorageInfo();
        MutableStateFlow storageInfoFlow = StateFlowKt.MutableStateFlow(empty);
        this.storageInfoFlow = storageInfoFlow;
        this.storageInfoView = storageInfoFlow;

        Locale defaultLocale = Locale.getDefault();
        this.localeState = SnapshotStateKt.mutableStateOf(defaultLocale, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Only the LiveData flag changes; loadingFlow is left as it is. LiveData.setValue must run on
     * the main thread.
     */
    public final void setLoading(boolean loading) {
        Boolean loadingValue = loading;
        MutableLiveData<Boolean> loadingData = this.loadingData;
        loadingData.setValue(loadingValue);
    }

    public final void refreshData() {
        // viewModelScope ties the job to this ViewModel, so it is cancelled when the ViewModel is
        // cleared.
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);

        // Runs on Dispatchers.IO with default start, so the job is scheduled at once and this
        // method returns without waiting for it.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RefreshDataJob(this, null));
    }
}
