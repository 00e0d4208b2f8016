/*
 * An abstract base for coroutine context elements that keeps its key in a final field and hands
 * plus, minusKey and get to Kotlin's default element implementations.
 */
package coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

import kotlin.coroutines.CoroutineContext.Element.DefaultImpls;

public abstract class ContextElement implements Element {
    public final Key key;

    public ContextElement(Key key) {
        this.key = key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return DefaultImpls.minusKey(this, key);
    }

    @Override
    public final Key getKey() { return key; }

    @Override
    public Element get(Key key) {
        return DefaultImpls.get(this, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A single element is a one-entry context, so folding applies the operation exactly once,
        // to the initial value and this element.
        return operation.invoke(initial, this);
    }
}
