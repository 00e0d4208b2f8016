/*
 * Four distinct instances act as the big-files screen's steps; startElviFen sets cleanState to
 * BY_SIZE when a scan starts.
 */
package app.elvifen;

/**
 * No fields and no equals override, so steps compare only by reference.
 */
public final class BigFilesStep {
    public static final BigFilesStep BY_NAME = new BigFilesStep();
    public static final BigFilesStep BY_SIZE = new BigFilesStep();
    public static final BigFilesStep BY_DATE = new BigFilesStep();
    public static final BigFilesStep BY_TYPE = new BigFilesStep();
}
