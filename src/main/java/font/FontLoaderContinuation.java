package font;

import java.util.List;

import B4.ContinuationImpl;

import z4.Continuation;

/**
 * Frame for AsyncFontLoader.load. It keeps the list, the current font, and index and count across
 * suspensions.
 */
public final class FontLoaderContinuation extends ContinuationImpl {
    public AsyncFontLoader spilledLoader;
    public List spilledFonts;
    public FontEntry spilledFont;
    public int index;
    public int count;
    public int label;
    public final AsyncFontLoader owner;
    public Object result;

    public FontLoaderContinuation(AsyncFontLoader asyncFontLoader, Continuation continuation) {
        super(continuation);
        this.owner = asyncFontLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells load this is a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
