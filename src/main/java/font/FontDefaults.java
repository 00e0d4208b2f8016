package font;

/**
 * Shared singletons, created once when the class loads.
 */
public abstract class FontDefaults {

    public static final FontFamily loaderKey = new FontFamily();

    public static final DefaultFontFamily defaultScope = new DefaultFontFamily();
}
