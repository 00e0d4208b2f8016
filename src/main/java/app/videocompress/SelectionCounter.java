/*
 * Coroutine body that derives two selection states from the videos list: whether any item is
 * checked, and how many are. invoke copies the lambda onto the given continuation and runs it at
 * once, since the body never suspends; each filter pass reads the current list from the videos
 * state.
 */
package app.videocompress;

import app.model.ImageInfo;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SelectionCounter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State videos;
    public final MutableState counter;
    public final MutableState anySelected;

    public SelectionCounter(MutableState anySelected, MutableState counter, MutableState videos, Continuation continuation) {
        super(2, continuation);
        this.anySelected = anySelected;
        this.counter = counter;
        this.videos = videos;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The cast back holds because the constructor only accepts a MutableState for videos.
        return new SelectionCounter(this.anySelected, this.counter, (MutableState) this.videos, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectionCounter copy = (SelectionCounter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State videos = this.videos;
        Collection selected = new ArrayList<>();
        for (Object item : (List) videos.getValue()) {
            if (((ImageInfo) item).getChecked()) {
                selected.add(item);
            }
        }
        // False for an empty list or when nothing is checked.
        this.anySelected.setValue(!selected.isEmpty());
        ArrayList selectedList = new ArrayList<>();
        for (Object item : (List) videos.getValue()) {
            if (((ImageInfo) item).getChecked()) {
                selectedList.add(item);
            }
        }
        // Stored as a boxed Integer; for example five items with two checked set anySelected to
        // true and the counter to 2.
        this.counter.setValue(Integer.valueOf(selectedList.size()));
        return Unit.INSTANCE;
    }
}
