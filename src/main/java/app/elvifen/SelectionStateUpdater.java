/*
 * Coroutine body that recomputes two values from the observed file list: whether any ImageInfo is
 * checked, and how many are. It scans the list twice, reading the state once per pass, and writes
 * the results into two MutableStates; it never suspends, so it finishes in one step.
 */
package app.elvifen;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import app.model.ImageInfo;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SelectionStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState hasSelectionState;
    public final MutableState countState;
    public final State filesState;

    public SelectionStateUpdater(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.hasSelectionState = mutableState;
        this.countState = mutableState2;
        this.filesState = mutableState3;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The cast holds because the constructor only accepts a MutableState for this field.
        return new SelectionStateUpdater(hasSelectionState, countState, (MutableState) filesState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SelectionStateUpdater) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        State state;
        ResultKt.throwOnFailure(result);
        state = filesState;
        // The state must hold a List of ImageInfo; any other element type throws during the scan.
        Iterable iterable = (Iterable) ((List) state.getValue());
        Collection checked = new ArrayList();
        for (Object file : iterable) {
            if (((ImageInfo) file).getChecked()) {
                checked.add(file);
            }
        }
        // Example: three files with one checked give true here and 1 below; an empty list gives
        // false and 0.
        hasSelectionState.setValue(!checked.isEmpty());
        Iterable iterable2 = (Iterable) ((List) state.getValue());
        ArrayList checkedAgain = new ArrayList();
        for (Object file : iterable2) {
            if (((ImageInfo) file).getChecked()) {
                checkedAgain.add(file);
            }
        }
        countState.setValue(new Integer(checkedAgain.size()));
        return Unit.INSTANCE;
    }
}
