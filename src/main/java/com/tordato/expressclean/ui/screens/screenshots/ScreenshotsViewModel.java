/*
 * Keeps the screenshots screen's state: a flow of ImageInfo items, and a state flow that starts at
 * IdleState and becomes a SuccessResult after showSuccess. List updates copy the current list,
 * change the copy and publish it with compareAndSet, retrying until no other writer got in
 * between. This way a list already published is never edited. screenshots and stateView are the
 * same flows as screenshotsFlow and stateFlow.
 */
package com.tordato.expressclean.ui.screens.screenshots;

import screenshots.ScreenshotsRepository;
import app.screenshots.IdleState;
import app.screenshots.SuccessResult;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import app.model.ImageInfo;

import kotlin.collections.CollectionsKt;

public final class ScreenshotsViewModel extends ViewModel {
    public final ScreenshotsRepository repository;
    public final MutableStateFlow screenshotsFlow;
    public final MutableStateFlow screenshots;
    public final MutableStateFlow stateFlow;
    public final MutableStateFlow stateView;
    public InterstitialAd interstitialAd;

    public ScreenshotsViewModel(ScreenshotsRepository repository) {
        this.repository = repository;

        ArrayList<ImageInfo> initialList = new ArrayList<>();
        MutableStateFlow listFlow = StateFlowKt.MutableStateFlow(initialList);
        this.screenshotsFlow = listFlow;
        this.screenshots = this.screenshotsFlow;


        IdleState initialState = IdleState.INSTANCE;
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(initialState);
        this.stateFlow = stateFlow;
        this.stateView = this.stateFlow;
    }

    /**
     * Replaces the whole content with the given list, in its order. Copying and then clearing
     * keeps the new value a distinct ArrayList from the old one.
     */
    public final void setScreenshots(List screenshots) {
        while (true) {
            MutableStateFlow flow = this.screenshotsFlow;
            Object oldValue = flow.getValue();
            List oldList = (List) oldValue;
            ArrayList updatedList = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) oldList);
            updatedList.clear();
            updatedList.addAll(screenshots);
            if (flow.compareAndSet(oldValue, updatedList)) {
                return;
            }
        }
    }

    /**
     * Flips one item's checked flag by storing a withChecked copy at index; for example, a checked
     * item at 0 becomes unchecked. An index outside the list throws IndexOutOfBoundsException.
     */
    public final void toggleSelection(int index) {
        while (true) {
            MutableStateFlow flow = this.screenshotsFlow;
            Object value = flow.getValue();
            List list = (List) value;
            ArrayList updatedList = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) list);
            updatedList.set(index, ImageInfo.withChecked((ImageInfo) updatedList.get(index), !((ImageInfo) updatedList.get(index)).getChecked()));
            if (flow.compareAndSet(value, updatedList)) {
                return;
            }
        }
    }

    /**
     * Sets the flag outright, so calling it twice with the same value has no further effect on the
     * item.
     */
    public final void setSelected(int index, boolean selected) {
        while (true) {
            MutableStateFlow flow = this.screenshotsFlow;
            Object value = flow.getValue();
            List list = (List) value;
            ArrayList updatedList = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) list);
            updatedList.set(index, ImageInfo.withChecked((ImageInfo) updatedList.get(index), selected));
            if (flow.compareAndSet(value, updatedList)) {
                return;
            }
        }
    }

    /**
     * Each call publishes a new SuccessResult to stateFlow, and therefore to stateView.
     */
    public final void showSuccess() {
        Log.i("mLogScreenshots", "Success " + "");
        SuccessResult result = new SuccessResult();
        MutableStateFlow flow = this.stateFlow;
        flow.setValue(result);
    }
}
