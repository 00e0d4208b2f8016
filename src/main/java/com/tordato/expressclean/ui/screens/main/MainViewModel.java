package com.tordato.expressclean.ui.screens.main;

import mainscreen.MainRepository;
import mainscreen.RefreshDataJob;

import runtime.EmptyMarker;
import runtime.MutableStateHolder;
import runtime.ComposeRuntime;

import coroutines.Dispatchers;
import coroutines.CoroutineBuilders;

import flow.MutableStateFlow;
import flow.StateFlows;

import dispatch.LoadJunkTotalBody;

import scheduling.CoroutineDispatcher;

import androidx.lifecycle.N_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import java.util.Locale;

import scope.CoroutineScope;

import app.model.StorageInfo;

/**
 * loadingData/loadingState, loadingFlow/loadingFlowView and languagesFlow/languagesView are each
 * one object under two names.
 */
public final class MainViewModel extends ViewModel {
    public final MutableStateFlow loadingFlow;
    public final MutableStateFlow loadingFlowView;
    public final MainRepository repository;
    public final z_2 loadingData;
    public final z_2 loadingState;
    public final MutableStateFlow languagesFlow;
    public final MutableStateFlow languagesView;

    public final MutableStateHolder selectedLocale;
    public final MutableStateHolder localeState;

    public MainViewModel(MainRepository repo) {
        this.repository = repo;

        z_2 loadingLive = new z_2(false);;
        this.loadingData = loadingLive;
        this.loadingState = loadingLive;

        // loadingFlow starts false and setLoading never touches it; setLoading only feeds
        // loadingData.
        Boolean falseValue = false;
        MutableStateFlow flow = StateFlows.create(falseValue);
        this.loadingFlow = flow;
        this.loadingFlowView = flow;

        // No locale is selected until something sets selectedLocale.
        this.selectedLocale = ComposeRuntime.mutableStateOf(null, EmptyMarker.DEFAULT);

        StorageInfo empty = new StorageInfo();
        MutableStateFlow languagesFlow = StateFlows.create(empty);
        this.languagesFlow = languagesFlow;
        this.languagesView = languagesFlow;

        // Captured once at construction; a later change of the device locale does not show up
        // here.
        Locale defaultLocale = Locale.getDefault();
        this.localeState = ComposeRuntime.mutableStateOf(defaultLocale, EmptyMarker.DEFAULT);
    }

    public final void setLoading(boolean loading) {
        Boolean loadingValue = loading;
        z_2 loadingData = this.loadingData;
        loadingData.e(loadingValue);
    }

    public final void refreshData() {
        CoroutineScope scope = N_2.l(this);
        CoroutineDispatcher dispatcher = Dispatchers.DEFAULT;

        // Starts RefreshDataJob with this view model as its argument.
        CoroutineBuilders.launch(scope, LoadJunkTotalBody.INSTANCE, null, new RefreshDataJob(this, null), 2);
    }
}
