package font;

import B4.ContinuationImpl;

import z4.Continuation;

/**
 * Frame for AsyncFontLoader.loadFont that keeps the current font.
 */
public final class FontDescriptorContinuation extends ContinuationImpl {
    public FontEntry spilledFont;
    public int label;
    public final AsyncFontLoader owner;
    public Object result;

    public FontDescriptorContinuation(AsyncFontLoader asyncFontLoader, Continuation continuation) {
        super(continuation);
        this.owner = asyncFontLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the null argument is not the real input.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFont(null, this);
    }
}
