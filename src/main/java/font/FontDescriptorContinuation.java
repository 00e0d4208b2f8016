/*
 * Keeps the suspended state of AsyncFontListLoader.loadWithTimeoutOrNull, with spilledFont holding
 * the font in progress while the call is suspended.
 */
package font;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import androidx.compose.ui.text.font.AsyncFontListLoader;
import androidx.compose.ui.text.font.Font;

/**
 * Frame for AsyncFontListLoader.loadWithTimeoutOrNull that keeps the current font.
 */
public final class FontDescriptorContinuation extends ContinuationImpl {
    public Font spilledFont;
    public int label;
    public final AsyncFontListLoader owner;
    public Object result;

    public FontDescriptorContinuation(AsyncFontListLoader asyncFontListLoader, Continuation continuation) {
        super(continuation);
        this.owner = asyncFontListLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadWithTimeoutOrNull to resume this frame at label instead of
        // starting a fresh call, reading the font back from spilledFont.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadWithTimeoutOrNull$ui_text_release(null, this);
    }
}
