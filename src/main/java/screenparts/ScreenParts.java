package screenparts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Screen pieces for callers that hold the composer. */
public final class ScreenParts {
    private ScreenParts() {
    }

    /** The drawable resource id as a painter (painterResource). */
    public static Painter painter(int id, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }

    /** The video compressor's options (VideoOptions); quality is the shared quality index. */
    public static void optionsScreen(VideoCompressViewModel viewModel, MutableState<?> quality, Function0<Unit> onCompress, Function0<Unit> onBack,
                                     Composer composer, int changed) {
        VideoOptionsKt.VideoOptions(viewModel, quality, onCompress, onBack, composer, changed);
    }
}
