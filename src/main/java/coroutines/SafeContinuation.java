/*
 * Wraps a delegate continuation so that a suspending call either returns its result directly or
 * suspends and is resumed later, but never both, and only once. The result field, changed only
 * through RESULT_UPDATER compare-and-set, moves from UNDECIDED either to a value, when resumeWith
 * comes first, or to COROUTINE_SUSPENDED, when getOrThrow comes first; from COROUTINE_SUSPENDED it
 * moves to RESUMED as resumeWith forwards to the delegate. getOrThrow is the suspending side and
 * resumeWith the completing side, and they may run on different threads.
 */
package coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.Result.Failure;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
    /**
     * The updater finds the field by its string name, so renaming result breaks it when the class
     * loads.
     */
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER =
        AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    public final Continuation delegate;
    /**
     * Volatile so that the plain reads in the retry loops see writes made by other threads.
     */
    private volatile Object result;

    /**
     * Passing UNDECIDED starts the race between getOrThrow and resumeWith; passing any other value
     * skips it.
     */
    public SafeContinuation(Object initialResult, Continuation delegate) {
        this.delegate = delegate;
        this.result = initialResult;
    }

    public final Object getOrThrow() {
        Object current = result;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;

        // No result yet, so try to claim the suspended state; if resumeWith stores a value in
        // between, reread and return that value instead.
        if (current == undecided) {
            if (install(undecided)) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            current = result;
        }

        // RESUMED means the value has already gone to the delegate, so the caller must still
        // report suspension.
        if (current == CoroutineSingletons.RESUMED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }

        if (current instanceof Failure) {
            // A Failure result is unwrapped and its exception thrown as is, checked or not.
            throw sneakyThrow(((Failure) current).exception);
        }
        return current;
    }

    private boolean install(Object undecided) {
        AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
        while (true) {
            // Retries only while result still reads UNDECIDED; any other value means resumeWith
            // got there first.
            if (updater.compareAndSet(this, undecided, CoroutineSingletons.COROUTINE_SUSPENDED)) {
                return true;
            }
            if (updater.get(this) != undecided) {
                return false;
            }
        }
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation c = delegate;
        // Exposes the delegate as the caller frame only when it is itself a stack frame; otherwise
        // stack walks stop here.
        return (c instanceof CoroutineStackFrame) ? (CoroutineStackFrame) c : null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public final void resumeWith(Object value) {
        Object current;
        AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;

        while (true) {
            current = result;
            if (current == undecided) {
                // Resumed before getOrThrow ran: storing the value lets getOrThrow return it
                // without suspending.
                if (updater.compareAndSet(this, undecided, value)) {
                    return;
                }
            } else {
                break;
            }
        }

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (current != suspended) {
            // Anything but SUSPENDED here is a stored value or RESUMED, both of which mean this is
            // a second resume.
            throw new IllegalStateException("Already resumed");
        }

        while (true) {
            // Switching to RESUMED before calling the delegate makes a concurrent second
            // resumeWith fail rather than resume the delegate twice.
            if (updater.compareAndSet(this, suspended, CoroutineSingletons.RESUMED)) {
                delegate.resumeWith(value);
                return;
            }
            if (updater.get(this) != suspended) {
                throw new IllegalStateException("Already resumed");
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + delegate;
    }

    // Rethrows a stored failure without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
