package compressresult;

import androidx.compose.runtime.Composer;
import app.ui.main.ButtonHandler;
import app.ui.util.JunkComposables;
import app.videocompress.ViewModelAction;
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel;

/** The video compressor's result screen, for callers that hold the composer. */
public final class ResultScreen {
    private ResultScreen() {
    }

    /** The compressed videos (JunkComposables.VideoCompressContent); onAction leaves the results. */
    public static void content(VideoCompressViewModel viewModel, ButtonHandler onBack, ViewModelAction onAction, Composer composer, int changed) {
        JunkComposables.VideoCompressContent(viewModel, onBack, onAction, composer, changed);
    }
}
