package font;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.PlatformResolveInterceptor;

public interface FontResolveInterceptor {
    // Reading the companion instance makes sure its class is initialised together with this interface.
    boolean companionLoaded = loadCompanion();

    /**
     * Always returns true; only touching INSTANCE matters.
     */
    static boolean loadCompanion() {
        PlatformResolveInterceptor.Companion companion = PlatformResolveInterceptor.Companion;
        return true;
    }

    /**
     * By default the weight passes through unchanged.
     */
    default FontWeight intercept(FontWeight fontWeight) {
        return fontWeight;
    }
}
