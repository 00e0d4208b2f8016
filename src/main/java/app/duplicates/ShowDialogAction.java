/*
 * A no-argument callback that marks a dialog as shown and toggles one item's selection. Each call
 * sets visibleState to true, then calls toggleSelection(position) on the view model cast to the
 * type kind selects: 0 duplicates, 1 image compress, 2 screenshots, any other value video
 * compress.
 */
package app.duplicates;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.ViewModel;

import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel;
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel;
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel;
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowDialogAction implements Function0 {
    
    public final int kind;
    public final MutableState visibleState;
    public final ViewModel viewModel;
    public final int position;
    
    public ShowDialogAction(MutableState visible, ViewModel model, int pos, int kind) {
        this.kind = kind;
        visibleState = visible;
        viewModel = model;
        position = pos;
    }
    
    @Override
    public Object invoke() {
        // The state write comes before the cast, so a view model of the wrong type still leaves
        // visibleState true when ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                Boolean visible = Boolean.TRUE;
                // Every call sets true, so repeated clicks keep the dialog shown; nothing here
                // hides it.
                visibleState.setValue(visible);
                ((DuplicatesViewModel) viewModel).toggleSelection(position);
                return Unit.INSTANCE;
            case 1:
                Boolean visible1 = Boolean.TRUE;
                visibleState.setValue(visible1);
                ((ImageCompressViewModel) viewModel).toggleSelection(position);
                return Unit.INSTANCE;
            case 2:
                Boolean visible2 = Boolean.TRUE;
                visibleState.setValue(visible2);
                ((ScreenshotsViewModel) viewModel).toggleSelection(position);
                return Unit.INSTANCE;
            default:
                Boolean visible3 = Boolean.TRUE;
                visibleState.setValue(visible3);
                ((VideoCompressViewModel) viewModel).toggleSelection(position);
                return Unit.INSTANCE;
        }
    }
}
