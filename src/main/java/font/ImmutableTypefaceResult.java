/*
 * A typeface result whose value and cacheability are fixed at construction; loadFont stores it in
 * the shared cache only when cacheable is true.
 */
package font;

public final class ImmutableTypefaceResult implements TypefaceResult {
    public final boolean cacheable;
    public final Object value;

    public ImmutableTypefaceResult(Object value, boolean cacheable) {
        this.value = value;
        this.cacheable = cacheable;
    }

    @Override // androidx.compose.runtime.State
    public Object getValue() {
        return this.value;
    }

    @Override // font.TypefaceResult
    public boolean isCacheable() {
        return this.cacheable;
    }
}
