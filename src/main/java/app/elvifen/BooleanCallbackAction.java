/*
 * Callback taking a Boolean that, whatever mode it was given, toggles the selection at the stored
 * index on the view model and returns Unit.
 */
package app.elvifen;

import kotlin.Unit;

import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel;

import kotlin.jvm.functions.Function1;

public final class BooleanCallbackAction implements Function1 {
    public final int mode;
    public final ElviFenViewModel viewModel;
    public final int index;

    public BooleanCallbackAction(ElviFenViewModel elviFenViewModel, int index, int mode) {
        this.mode = mode;
        this.viewModel = elviFenViewModel;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        // In each branch the unboxing throws on a null or non-Boolean argument before the view
        // model is touched; the value is not otherwise used.
        switch (mode) {
            case 0:
                ((Boolean) value).booleanValue();
                viewModel.toggleSelection(index);
                return Unit.INSTANCE;
            default:
                ((Boolean) value).booleanValue();
                viewModel.toggleSelection(index);
                return Unit.INSTANCE;
        }
    }
}
