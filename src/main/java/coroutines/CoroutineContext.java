/*
 * Declares the four operations a coroutine context offers: combining with another context,
 * removing by key, looking up by key and folding over its elements.
 */
package coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext context);
    CoroutineContext minusKey(Key key);
    Element get(Key key);
    Object fold(Object initial, Function2 operation);
}
