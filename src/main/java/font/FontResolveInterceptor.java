package font;

public interface FontResolveInterceptor {
    // Reading the companion instance makes sure its class is initialised together with this interface.
    boolean companionLoaded = loadCompanion();

    /**
     * Always returns true; only touching INSTANCE matters.
     */
    static boolean loadCompanion() {
        FontResolveInterceptorCompanion companion = FontResolveInterceptorCompanion.INSTANCE;
        return true;
    }

    /**
     * By default the weight passes through unchanged.
     */
    default FontWeight intercept(FontWeight fontWeight) {
        return fontWeight;
    }
}
