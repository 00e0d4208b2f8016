/*
 * A coroutine body that appends one duplicate group's images to the view model's image flow.
 * invoke takes the group as its first argument, create stores it in the duplicate field of a fresh
 * instance, and invokeSuspend runs straight away without suspending. The images pass through
 * DuplicatesViewModel.Companion.padToGrid before they are appended.
 */
package app.duplicates;

import app.model.Duplicate;

import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DuplicatesAppendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final DuplicatesViewModel viewModel;
    
    /**
     * Appends the images of each received duplicate group to the view model's image list.
     */
    public DuplicatesAppendCoroutine(DuplicatesViewModel model, Continuation continuation) {
        super(2, continuation);
        viewModel = model;
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DuplicatesAppendCoroutine coroutine = new DuplicatesAppendCoroutine(viewModel, continuation);
        coroutine.duplicate = value;
        return coroutine;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be a Duplicate; any other type throws ClassCastException before a copy is
        // built.
        DuplicatesAppendCoroutine coroutine = (DuplicatesAppendCoroutine) create((Duplicate) value, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        
        // duplicate is set only by create(), so invokeSuspend must run on an instance that
        // create() returned.
        ArrayList images = ((Duplicate) duplicate).getImages();
        DuplicatesViewModel model = viewModel;
        // getClass() here only forces a NullPointerException when viewModel is null, before any
        // state is touched.
        model.getClass();
        ArrayList list = DuplicatesViewModel.Companion.padToGrid(images);
        
        MutableStateFlow state;
        Object o1;
        List list1;
        // A copy, append and compareAndSet retry loop. If another writer replaces the flow value
        // between getValue and compareAndSet, the append is redone on the newer list, so neither
        // update is lost. Example: the flow holds 2 items and padToGrid returns 3, so the stored
        // list has 5.
        do {
            state = model.getImagesFlow();
            Object value;
            o1 = value = state.getValue();
            list1 = CollectionsKt.toMutableList((Collection) (List) o1);
            list1.addAll(list);
        } while (!state.compareAndSet(o1, list1));
        
        return Unit.INSTANCE;
    }
    
    /**
     * Assigned by create and read by invokeSuspend.
     */
    public Object duplicate;
}
