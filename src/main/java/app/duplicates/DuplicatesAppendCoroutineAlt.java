/*
 * Runs the same append logic as DuplicatesAppendCoroutine. invoke stores one Duplicate in a fresh
 * copy through create and runs invokeSuspend immediately, which appends the group's images, after
 * padToGrid, to the view model's image flow.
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

public final class DuplicatesAppendCoroutineAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final DuplicatesViewModel viewModel;
    
    // Appends the images of each received duplicate group to the view model's image list.
    public DuplicatesAppendCoroutineAlt(DuplicatesViewModel model, Continuation continuation) {
        super(2, continuation);
        viewModel = model;
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DuplicatesAppendCoroutineAlt copy = new DuplicatesAppendCoroutineAlt(viewModel, continuation);
        copy.duplicate = value;
        return copy;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        // Anything but a Duplicate throws ClassCastException here. A null passes the cast and
        // fails later in invokeSuspend on getImages.
        DuplicatesAppendCoroutineAlt coroutine = (DuplicatesAppendCoroutineAlt) create((Duplicate) value, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        
        // duplicate is only assigned in create, so this line needs an instance that create
        // returned.
        ArrayList images = ((Duplicate) duplicate).getImages();
        DuplicatesViewModel model = viewModel;
        model.getClass();
        ArrayList list = DuplicatesViewModel.Companion.padToGrid(images);
        MutableStateFlow state;
        Object o1;
        List list1;
        // Retries until compareAndSet succeeds. Each pass rebuilds the copy from the latest flow
        // value, so a concurrent writer's items stay in the list ahead of this group's.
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
     * Holds the Duplicate passed to invoke; it is null on an instance built directly by the
     * constructor.
     */
    public Object duplicate;
}
