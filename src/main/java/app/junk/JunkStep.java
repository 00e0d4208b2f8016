/*
 * Four shared UiState constants for the junk steps; JunkStep declares no fields or methods itself.
 */
package app.junk;

public final class JunkStep extends UiState {
    public static final JunkStep Scanning = new JunkStep();
    public static final JunkStep Info = new JunkStep();
    public static final JunkStep Cleaning = new JunkStep();
    public static final JunkStep Start = new JunkStep();
}
