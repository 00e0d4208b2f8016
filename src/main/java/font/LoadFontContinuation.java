/*
 * Suspension frame for EmojiFontInitializer.loadFontSuspend, saving the initializer and the font
 * in spilled fields while the call is suspended.
 */
package font;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.tasks.EmojiFontInitializer;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.text.font.Font;

public final class LoadFontContinuation extends ContinuationImpl {
    public EmojiFontInitializer spilledInitializer;
    public Font spilledFont;
    public int label;
    public final EmojiFontInitializer owner;
    public Object result;

    public LoadFontContinuation(EmojiFontInitializer emojiFontInitializer, Continuation continuation) {
        super(continuation);
        this.owner = emojiFontInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, loadFontSuspend treats this frame as a resumption and continues
        // from label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFontSuspend(null, this);
    }
}
