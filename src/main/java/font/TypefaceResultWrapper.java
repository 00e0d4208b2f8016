package font;

import F.State;

/**
 * Every read goes to the wrapped loader, so both answers follow its current state.
 */
public final class TypefaceResultWrapper implements TypefaceResult, State {
    public final AsyncFontLoader result;

    public TypefaceResultWrapper(AsyncFontLoader result) {
        this.result = result;
    }

    @Override
    public boolean isCacheable() {
        return this.result.cacheable;
    }

    @Override
    public Object getValue() {
        return this.result.getValue();
    }
}
