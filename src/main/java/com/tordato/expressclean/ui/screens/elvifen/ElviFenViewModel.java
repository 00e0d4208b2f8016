/*
 * Keeps the state of a file-selection screen: a BigFilesStep flow, and a flow holding the list of
 * ImageInfo items. Each list change copies the current list, edits the copy and publishes it with
 * compareAndSet, retrying if another writer changed the value first. As a result, these methods
 * never modify a published list in place. resetState sets the step, while the repository and
 * interstitialAd are only stored.
 */
package com.tordato.expressclean.ui.screens.elvifen;

import app.elvifen.HeadersBuilder;
import app.elvifen.BigFilesStep;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import app.model.ImageInfo;

import kotlin.collections.CollectionsKt;

/**
 * cleanState and cleanStateView are one flow holding a BigFilesStep; files and filesFlow are one flow
 * holding the item list.
 */
public final class ElviFenViewModel extends ViewModel {
    public final HeadersBuilder repository;
    public final MutableStateFlow cleanState;
    public final MutableStateFlow cleanStateView;
    public final MutableStateFlow filesFlow;
    public final MutableStateFlow files;
    public InterstitialAd interstitialAd;

    public ElviFenViewModel(HeadersBuilder repository) {
        this.repository = repository;

        // Starts at BY_TYPE. resetState moves it to BY_NAME, not back to this value.
        BigFilesStep initialState = BigFilesStep.BY_TYPE;
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(initialState);
        this.cleanState = stateFlow;
        MutableStateFlow cleanStateView = this.cleanState;
        this.cleanStateView = cleanStateView;

        // Starts as an empty SnapshotStateList, but after the first update the value is an
        // ArrayList copy. Readers should therefore rely only on List.
        SnapshotStateList initialSelection = new SnapshotStateList();
        MutableStateFlow filesFlow = StateFlowKt.MutableStateFlow(initialSelection);
        this.filesFlow = filesFlow;
        MutableStateFlow filesView = this.filesFlow;
        this.files = filesView;
    }

    public final void setFiles(List files) {
        while (true) {
            MutableStateFlow flow = this.filesFlow;
            Object oldValue = flow.getValue();
            List oldSelection = (List) oldValue;

            // Copying then clearing leaves a fresh list holding exactly the given files, in their
            // order. The old list stays unchanged for anyone still holding it.
            ArrayList newSelection = (ArrayList) CollectionsKt.toMutableList(oldSelection);
            newSelection.clear();
            newSelection.addAll(files);

            // Fails if another thread replaced the value since getValue; the loop then rebuilds
            // from the newer value.
            if (flow.compareAndSet(oldValue, newSelection)) {
                return;
            }
        }
    }

    public final void resetState() {
        Log.i("mLogJunk", "Info");
        BigFilesStep cleanState = BigFilesStep.BY_NAME;
        MutableStateFlow flow = this.cleanState;
        flow.setValue(cleanState);
    }

    /**
     * Flips the checked flag of the item at index by replacing it with a withChecked copy. For
     * example, an unchecked item at 2 becomes checked, and a second call unchecks it. An index
     * outside the list throws IndexOutOfBoundsException from get.
     */
    public final void toggleSelection(int index) {
        while (true) {
            MutableStateFlow flow = this.filesFlow;
            Object value = flow.getValue();
            List selection = (List) value;
            ArrayList updatedSelection = (ArrayList) CollectionsKt.toMutableList(selection);
            updatedSelection.set(index, ImageInfo.withChecked((ImageInfo) updatedSelection.get(index), !((ImageInfo) updatedSelection.get(index)).getChecked()));

            if (flow.compareAndSet(value, updatedSelection)) {
                return;
            }
        }
    }

    /**
     * Like toggleSelection, but sets the flag to selected, so repeating a call leaves the item as
     * it is.
     */
    public final void setSelected(int index, boolean selected) {
        while (true) {
            MutableStateFlow flow = this.filesFlow;
            Object value = flow.getValue();
            List selection = (List) value;
            ArrayList updatedSelection = (ArrayList) CollectionsKt.toMutableList(selection);
            updatedSelection.set(index, ImageInfo.withChecked((ImageInfo) updatedSelection.get(index), selected));

            if (flow.compareAndSet(value, updatedSelection)) {
                return;
            }
        }
    }
}
