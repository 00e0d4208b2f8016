/*
 * Gives Java code that already holds a composer the view-model store owner of the current
 * composition, the owner that view models drawn there are scoped to.
 */
package owners;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** LocalViewModelStoreOwner.current, read through the caller's composer. */
public final class ViewModelOwnerLocal {
    private ViewModelOwnerLocal() {
    }

    public static ViewModelStoreOwner current(Composer composer) {
        // The 0 passes no changed flags for this read.
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}
