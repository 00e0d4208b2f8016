package app.videocompress;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Holds the videos to compress, the total count, and the success and error callbacks; all fields
 * are fixed once built.
 */
public final class CompressionJob {
    public final Function1 onError;
    public final Function1 onSuccess;
    public final int total;
    public final ArrayList videos;

    public CompressionJob(ArrayList videos, int total, Function1 onSuccess, Function1 onError) {
        this.videos = videos;
        this.total = total;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * Logs under the same "mLogVideoCompress" tag as the submit step; a null message prints as
     * "null".
     */
    public static void logFailure(int index, String message) {
        Log.e("mLogVideoCompress", "Compression failed for video at index " + index + ": " + message);
    }
}
