/*
 * No-argument action that, in every mode, sets a MutableState flag to true and then toggles the
 * selection at the stored index on the view model.
 */
package app.elvifen;

import kotlin.Unit;

import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class FlagAndInvokeAction implements Function0 {
    public final int mode;
    public final MutableState flag;
    public final ElviFenViewModel viewModel;
    public final int index;

    public FlagAndInvokeAction(MutableState mutableState, ElviFenViewModel elviFenViewModel, int index, int mode) {
        this.mode = mode;
        this.flag = mutableState;
        this.viewModel = elviFenViewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // The flag is written first, so it stays true even if toggleSelection throws.
                flag.setValue(true);
                viewModel.toggleSelection(index);
                return Unit.INSTANCE;
            default:
                flag.setValue(true);
                viewModel.toggleSelection(index);
                return Unit.INSTANCE;
        }
    }
}
