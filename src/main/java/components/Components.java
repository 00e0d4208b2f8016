package components;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.TextStyle;
import app.ui.components.ActionButtonsKt;
import app.ui.compose.VideoCompressContentKt;
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Components the screens of app/ui/helpers/ComposeHelpers.kt call with their composer. */
public final class Components {
    private Components() {
    }

    /** Foundation's Image; bit i of [defaults] gives parameter i its default. */
    public static void image(Painter painter, String contentDescription, Modifier modifier, Alignment alignment, ContentScale contentScale,
                             float alpha, ColorFilter colorFilter, Composer composer, int changed, int defaults) {
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, 0, defaults);
    }

    /** The app's primary button with a ready label (app.ui.components.TextActionButton). */
    public static void button(Modifier modifier, String label, TextStyle style, Function0<Unit> onClick, Composer composer, int changed) {
        ActionButtonsKt.TextActionButton(modifier, label, style, onClick, composer, 0);
    }

    /**
     * The video compressor's compressing step (app.ui.compose.VideoCompressContent, which its
     * restart calls): [progress] holds the chosen quality, [onDone] runs once every video is done.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void compressingScreen(VideoCompressViewModel viewModel, MutableState progress, Function0 onDone, Function0<Unit> onBack,
                                         MutableState nativeAd, Composer composer, int changed) {
        VideoCompressContentKt.VideoCompressContent(viewModel, progress, onDone, onBack, nativeAd, composer, 0);
    }
}
