/*
 * A coroutine body that derives two selection values from a list of images held in Compose state.
 * invoke builds a fresh instance through create and runs invokeSuspend at once, which never
 * suspends, so both states are written before invoke returns. It first stores whether any image is
 * checked into hasSelectionState, then stores the number of checked images into countState. Null
 * entries count as unchecked.
 */
package app.duplicates;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import app.model.ImageInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CountSelectedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final MutableState hasSelectionState;
    public final MutableState countState;
    public final State itemsState;
    
    public CountSelectedCoroutine(MutableState hasSelection, MutableState count, MutableState items, Continuation continuation) {
        super(2, continuation);
        hasSelectionState = hasSelection;
        countState = count;
        itemsState = items;
    }
    
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // itemsState is cast back to MutableState because the constructor only accepts that type.
        return new CountSelectedCoroutine(hasSelectionState, countState, (MutableState) itemsState, continuation);
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
        CountSelectedCoroutine coroutine = (CountSelectedCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        
        State items = itemsState;
        // items.getValue() is read here and read again for the count, so both results describe the
        // same list only while the value is unchanged between the two reads.
        Iterable value = (Iterable) (List) items.getValue();
        Collection collection = new ArrayList();
        for (Object o1 : value) {
            Object o2;
            Object o3 = o2 = o1;
            ImageInfo info = (ImageInfo) o2;
            boolean checked = info != null && info.getChecked();
            if (checked) {
                collection.add(o3);
            }
        }
        // Example: items [checked A, unchecked B, null, checked C] keep A and C, so hasSelection
        // is true; an empty list gives false.
        boolean hasSelection = !collection.isEmpty();
        hasSelectionState.setValue(hasSelection);
        
        Iterable value1 = (Iterable) (List) items.getValue();
        ArrayList list = new ArrayList();
        for (Object o1 : value1) {
            Object o2;
            Object o3 = o2 = o1;
            ImageInfo info = (ImageInfo) o2;
            boolean checked = info != null && info.getChecked();
            if (checked) {
                list.add(o3);
            }
        }
        
        // The filter above already dropped nulls, so list1 holds the same elements as list and the
        // count equals list.size(); for the example above it is 2.
        ArrayList list1 = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object o1;
            Object o2 = o1 = iterator.next();
            ImageInfo info = (ImageInfo) o1;
            boolean present = info != null;
            if (present) {
                list1.add(o2);
            }
        }
        Integer count = list1.size();
        countState.setValue(count);
        
        return Unit.INSTANCE;
    }
}
