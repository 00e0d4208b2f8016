/*
 * A typeface result that reads its value and cacheability from an AsyncFontListLoader on every
 * call, so both follow the loader's current state.
 */
package font;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.AsyncFontListLoader;

public final class TypefaceResultWrapper implements TypefaceResult, State {
    public final AsyncFontListLoader result;

    public TypefaceResultWrapper(AsyncFontListLoader result) {
        this.result = result;
    }

    @Override
    public boolean isCacheable() {
        return this.result.getCacheable$ui_text_release();
    }

    @Override
    public Object getValue() {
        return this.result.getValue();
    }
}
