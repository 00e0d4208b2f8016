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
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Called once per finished video; updates the progress text and, once every selected video is
 * done, publishes the results and clears the submit flag.
 */
public final class ProgressCallback implements Function1 {
    public final ArrayList $compressedList;
    public final CoroutineScope $coroutineScope;
    public final State $videos$delegate;
    public final MutableState $videosCounter;
    public final MutableState $videosCounter$delegate;
    public final VideoCompressViewModel $viewModel;
    public final MutableState $isSubmit;
    public int $finished;

    public ProgressCallback(ArrayList arrayList, MutableState videosCounter, MutableState videosCounter2, VideoCompressViewModel videoCompressViewModel, CoroutineScope coroutineScope, State state, MutableState mutableState) {
        this.$compressedList = arrayList;
        this.$videosCounter = videosCounter;
        this.$videosCounter$delegate = videosCounter2;
        this.$viewModel = videoCompressViewModel;
        this.$coroutineScope = coroutineScope;
        this.$videos$delegate = state;
        this.$isSubmit = mutableState;
    }

    @Override
    public final synchronized Object invoke(Object obj) {
        ImageInfo it = (ImageInfo) obj;
        ArrayList compressedList = this.$compressedList;
        // A video that failed comes as null: it counts as finished but has no output. The library
        // calls this from parallel threads, hence synchronized.
        if (it != null) compressedList.add(it);
        this.$finished++;
        StringBuilder builder = new StringBuilder().append(this.$finished).append('/');
        State videos = this.$videos$delegate;
        ArrayList selected = new ArrayList<>();
        for (Object item : (List) videos.getValue()) {
            if (((ImageInfo) item).getChecked()) {
                selected.add(item);
            }
        }
        // Progress text is "done/selected", e.g. the second of five selected gives "2/5".
        this.$videosCounter.setValue(builder.append(selected.size()).toString());
        // The numeric progress state is set to 100 once every selected video is finished.
        if (this.$finished == selected.size()) this.$videosCounter$delegate.setValue(100);
        int size = this.$finished;
        ArrayList selected1 = new ArrayList<>();
        for (Object item : (List) videos.getValue()) {
            if (((ImageInfo) item).getChecked()) {
                selected1.add(item);
            }
        }
        // Compares against the selection as it stands now; completion runs only when the two
        // counts are exactly equal.
        if (size == selected1.size()) {
            ArrayList selected2 = new ArrayList<>();
            for (Object item : (List) videos.getValue()) {
                if (((ImageInfo) item).getChecked()) {
                    selected2.add(item);
                }
            }
            VideoCompressViewModel viewModel = this.$viewModel;
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Results are published on the IO dispatcher, in the scope obtained from the view
            // model.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new EmitMergedListAction(viewModel, compressedList, selected2));
            ClearProcessingFlag clearFlag = new ClearProcessingFlag(this.$isSubmit, null);
            // The flag reset is launched separately in the caller's scope, so it does not wait for
            // publishing to finish.
            BuildersKt.launch(this.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, clearFlag);
        }
        return Unit.INSTANCE;
    }
}
