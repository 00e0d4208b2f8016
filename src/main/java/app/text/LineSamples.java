package app.text;

/**
 * Sample texts for measuring line heights: one line of ten capital H, and two such lines.
 */
public final class LineSamples {
    public static final String firstSample = "HHHHHHHHHH";
    public static final String secondSample = firstSample + "\n" + firstSample;

    private LineSamples() {
    }
}
