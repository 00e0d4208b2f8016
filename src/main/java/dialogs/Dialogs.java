/*
 * Passes every argument straight through to Compose's Dialog, except the changed flags.
 */
package dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Compose's Dialog, as ComposeHelpers' dialog host calls it with its composer. */
public final class Dialogs {
    private Dialogs() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void dialog(Function0 onDismissRequest, DialogProperties properties, Function2 content, Composer composer, int changed, int defaults) {
        // Passing 0 for changed marks every argument as uncertain, so the runtime compares them
        // itself. The defaults mask still passes through unchanged.
        AndroidDialog_androidKt.Dialog(onDismissRequest, properties, content, composer, 0, defaults);
    }
}
