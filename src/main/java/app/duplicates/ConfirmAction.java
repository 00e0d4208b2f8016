/*
 * A one-argument callback that toggles the selection of one item at a fixed position in one of
 * four view models. kind picks the type the view model is cast to: 0 duplicates, 1 image compress,
 * 2 screenshots, any other value video compress. A view model of another type throws
 * ClassCastException.
 */
package app.duplicates;

import androidx.lifecycle.ViewModel;

import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel;
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel;
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel;
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfirmAction implements Function1 {
    
    public final int kind;
    public final ViewModel viewModel;
    public final int position;
    
    public ConfirmAction(ViewModel model, int pos, int kind) {
        this.kind = kind;
        viewModel = model;
        position = pos;
    }
    
    @Override
    public Object invoke(Object value) {
        // The argument must be a non-null Boolean, because the unboxing cast runs before the
        // switch; its value does not change which branch runs.
        boolean isOpen = (Boolean) value;
        
        switch (this.kind) {
            case 0:
                ((DuplicatesViewModel) viewModel).toggleSelection(position);
                return Unit.INSTANCE;
            case 1:
                ((ImageCompressViewModel) viewModel).toggleSelection(position);
                return Unit.INSTANCE;
            case 2:
                ((ScreenshotsViewModel) viewModel).toggleSelection(position);
                return Unit.INSTANCE;
            default:
                ((VideoCompressViewModel) viewModel).toggleSelection(position);
                return Unit.INSTANCE;
        }
    }
}
