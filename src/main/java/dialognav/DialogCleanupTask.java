/*
 * A suspend lambda for a coroutine. invoke builds a fresh copy through create and runs
 * invokeSuspend once. That run reads the navigator's back stack and the transitions state at that
 * moment, so the three fields are held as references and not snapshotted at construction.
 */
package dialognav;

import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogNavigator;
import java.util.List;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The dialog host's effect: every entry still in transition that is neither on the back stack nor
 * a shown dialog has its transition completed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DialogCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    private final State<?> transitionsInProgress;
    private final DialogNavigator navigator;
    private final List<?> dialogsToDispose;

    // Arity 2 matches Function2: the coroutine scope and the continuation.
    public DialogCleanupTask(State<?> transitionsInProgress, DialogNavigator navigator, List<?> dialogsToDispose, Continuation continuation) {
        super(2, continuation);
        this.transitionsInProgress = transitionsInProgress;
        this.navigator = navigator;
        this.dialogsToDispose = dialogsToDispose;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance, carrying the same three references and the new
        // continuation.
        return new DialogCleanupTask(transitionsInProgress, navigator, dialogsToDispose, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast but never read by the body; Unit stands in as the first resume value.
        return ((DialogCleanupTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it before any entry is
        // touched.
        ResultKt.throwOnFailure(obj);
        List<NavBackStackEntry> backStack = navigator.getBackStack$navigation_compose_release().getValue();
        // An entry is completed only when it is in neither list. For example, an entry popped off
        // the back stack whose dialog has already left dialogsToDispose is completed here. An
        // entry still on the back stack, or still shown as a dialog, is skipped.
        for (Object entry : (Set<?>) transitionsInProgress.getValue()) {
            if (!backStack.contains(entry) && !dialogsToDispose.contains(entry)) {
                navigator.onTransitionComplete$navigation_compose_release((NavBackStackEntry) entry);
            }
        }
        return Unit.INSTANCE;
    }
}
