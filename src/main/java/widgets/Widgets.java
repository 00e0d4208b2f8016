package widgets;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import app.ads.AdUiHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The widgets the screens of app/ui/helpers/ComposeHelpers.kt draw with their composer. */
public final class Widgets {
    private Widgets() {
    }

    /**
     * The screen's native-ad slot: AdUiHelper.NativeAdContainer ([size] "SMALL" or "BIG"), with
     * [spacerContent] (a composable lambda) under the ad.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void nativeAd(Modifier modifier, MutableState nativeAd, String size, Object spacerContent, Composer composer, int changed, int defaults) {
        AdUiHelper.NativeAdContainer(modifier, nativeAd, size, (Function2) spacerContent, composer, 0, 0);
    }

    /** The speed-test gauge's drawing area: foundation's Canvas running [onDraw] on its DrawScope. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void speedGauge(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        CanvasKt.Canvas(modifier, onDraw, composer, 0);
    }
}
