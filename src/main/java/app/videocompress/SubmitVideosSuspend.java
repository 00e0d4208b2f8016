/*
 * Runs as one coroutine step: invoke copies the lambda onto the given continuation and executes
 * invokeSuspend immediately, which never suspends.
 */
package app.videocompress;

import android.util.Log;

import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Coroutine body that logs the chosen videos and hands the list to the view model's
 * videos state.
 */
public final class SubmitVideosSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The list reference is kept as given and becomes the state value itself, with no copy.
     */
    public final List videos;
    public final VideoCompressViewModel viewModel;

    public SubmitVideosSuspend(ArrayList videos, VideoCompressViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.videos = videos;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The cast back holds because the constructor only accepts an ArrayList.
        return new SubmitVideosSuspend((ArrayList) this.videos, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubmitVideosSuspend submit = (SubmitVideosSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        submit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before anything is logged or written.
        ResultKt.throwOnFailure(obj);
        // String.valueOf prints the list's contents, or null for a null list, instead of throwing.
        Log.i("mLogVideoCompress", String.valueOf(this.videos));
        this.viewModel.videos.setValue(this.videos);
        return Unit.INSTANCE;
    }
}
