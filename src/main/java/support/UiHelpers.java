package support;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import app.ui.screens.ComposeHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Composables that ComposeHelpers' screens call with an explicit composer. */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** Spacer(modifier). */
    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** rememberLauncherForActivityResult(contract, onResult). */
    public static <I, O> ManagedActivityResultLauncher<I, O> rememberLauncher(
            ActivityResultContract<I, O> contract, Function1<? super O, Unit> onResult, Composer composer) {
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, 0);
    }

    /**
     * The scan-progress screen shown while the videos are read (CleaningProgressScreen): back is
     * swallowed, and onDone runs when the progress reaches its end.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void loadingScreen(Function0<Unit> onDone, Function0<Unit> onBack, MutableState nativeAd, Composer composer, int changed) {
        ComposeHelpersKt.CleaningProgressScreen(onDone, onBack, nativeAd, composer, changed);
    }
}
