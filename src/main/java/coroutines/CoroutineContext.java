package coroutines;

import functions.Function2;

public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext context);
    CoroutineContext minusKey(Key key);
    Element get(Key key);
    /**
     * Threads an accumulator from initial through operation for each element.
     */
    Object fold(Object initial, Function2 operation);
}
