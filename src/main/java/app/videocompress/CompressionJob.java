package app.videocompress;

import android.util.Log;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Holds the per-video progress slots, the total, and the progress and success callbacks; all fields
 * are fixed once built.
 */
public final class CompressionJob implements CompressionListener {
    public final Function1 onSuccess;
    public final Function1 onProgress;
    public final int total;
    public final ArrayList videos;

    // Typed Object: Kotlin does not take app.elvifen.ValueSetterAction as a Function1 argument.
    public CompressionJob(ArrayList videos, int total, Object onProgress, Object onSuccess) {
        this.videos = videos;
        this.total = total;
        this.onProgress = (Function1) onProgress;
        this.onSuccess = (Function1) onSuccess;
    }

    /**
     * Logs under the same "mLogVideoCompress" tag as the submit step; a null message prints as
     * "null".
     */
    public static void logFailure(int index, String message) {
        Log.e("mLogVideoCompress", "Compression failed for video at index " + index + ": " + message);
    }

    @Override
    public void onStart(int index) {
    }

    /** Stores the video's percent in its slot and posts the whole run's percent. */
    @Override
    public void onProgress(int index, float percent) {
        float sum = 0f;
        synchronized (this.videos) {
            this.videos.set(index, percent);
            for (Object slot : this.videos) {
                sum += (Float) slot;
            }
        }
        this.onProgress.invoke(this.total > 0 ? (int) (sum * 100f / this.total) : 0);
    }

    @Override
    public void onSuccess(int index, long size, String path) {
        this.onSuccess.invoke(RunCompressionKt.compressedVideo(path, size));
    }

    /** A failed video has no output; it still counts as finished (null) so the run completes. */
    @Override
    public void onFailure(int index, String failureMessage) {
        logFailure(index, failureMessage);
        this.onSuccess.invoke(null);
    }

    @Override
    public void onCancelled(int index) {
        this.onSuccess.invoke(null);
    }
}
