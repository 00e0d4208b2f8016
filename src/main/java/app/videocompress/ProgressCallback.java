/*
 * Turns per-video completion calls into UI state for a compression run. Each call receives a
 * compressed ImageInfo or null, keeps non-null results in compressedList, counts the call in
 * finished and writes a finished/selected counter string, where selected is the number of checked
 * items in the videos state at that moment. On the call where finished matches that count it
 * publishes the results through the view model and resets isSubmit.
 */
package app.videocompress;

import androidx.lifecycle.ViewModelKt;

import app.model.ImageInfo;
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.List;

public final class ProgressCallback implements Function1 {
    public final ArrayList compressedList;
    public final CoroutineScope scope;
    public final State videos;
    public final MutableState counter;
    public final MutableState percent;
    public final VideoCompressViewModel viewModel;
    public final MutableState isSubmit;
    /**
     * Counts every call, failures included; it is only read and written inside the synchronized
     * invoke.
     */
    public int finished;

    public ProgressCallback(ArrayList compressedList, MutableState counter, MutableState percent, VideoCompressViewModel viewModel, CoroutineScope scope, State videos, MutableState isSubmit) {
        this.compressedList = compressedList;
        this.counter = counter;
        this.percent = percent;
        this.viewModel = viewModel;
        this.scope = scope;
        this.videos = videos;
        this.isSubmit = isSubmit;
    }

    @Override
    public final synchronized Object invoke(Object obj) {
        ImageInfo it = (ImageInfo) obj;
        ArrayList compressedList = this.compressedList;
        // A video that failed comes as null: it counts as finished but has no output. The library
        // calls this from parallel threads, hence synchronized.
        if (it != null) compressedList.add(it);
        this.finished++;
        // For example, with three checked videos the calls write 1/3, 2/3 and 3/3; selected is
        // recounted on each call, so changing the selection mid-run changes the denominator.
        StringBuilder builder = new StringBuilder().append(this.finished).append('/');
        State videos = this.videos;
        ArrayList selected = new ArrayList<>();
        for (Object item : (List) videos.getValue()) {
            if (((ImageInfo) item).getChecked()) {
                selected.add(item);
            }
        }
        this.counter.setValue(builder.append(selected.size()).toString());
        // The numeric progress state is set to 100 once every selected video is finished.
        if (this.finished == selected.size()) this.percent.setValue(100);
        int size = this.finished;
        ArrayList selectedNow = new ArrayList<>();
        for (Object item : (List) videos.getValue()) {
            if (((ImageInfo) item).getChecked()) {
                selectedNow.add(item);
            }
        }
        // Equality, not at-least, so the publishing below runs on the one call whose count matches
        // the checked total.
        if (size == selectedNow.size()) {
            ArrayList selectedToPublish = new ArrayList<>();
            for (Object item : (List) videos.getValue()) {
                if (((ImageInfo) item).getChecked()) {
                    selectedToPublish.add(item);
                }
            }
            VideoCompressViewModel viewModel = this.viewModel;
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
            // Runs on the view model's scope with the IO dispatcher, passing both the results and
            // the selected items.
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new EmitMergedListAction(viewModel, compressedList, selectedToPublish));
            ClearProcessingFlag clearFlag = new ClearProcessingFlag(this.isSubmit, null);
            // Launched on the screen's scope with no extra context, separate from the publishing
            // job.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, clearFlag);
        }
        return Unit.INSTANCE;
    }
}
