/*
 * Carries AsyncFontListLoader.load across suspensions; the spilled loader, font list and font,
 * with index and count, let load continue from the state it saved.
 */
package font;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import androidx.compose.ui.text.font.AsyncFontListLoader;
import androidx.compose.ui.text.font.Font;

/**
 * Frame for AsyncFontListLoader.load. It keeps the list, the current font, and index and count across
 * suspensions.
 */
public final class FontLoaderContinuation extends ContinuationImpl {
    public AsyncFontListLoader spilledLoader;
    public List spilledFonts;
    public Font spilledFont;
    public int index;
    public int count;
    public int label;
    public final AsyncFontListLoader owner;
    public Object result;

    public FontLoaderContinuation(AsyncFontListLoader asyncFontListLoader, Continuation continuation) {
        super(continuation);
        this.owner = asyncFontListLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so load reuses this frame and jumps to the step
        // recorded in label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
