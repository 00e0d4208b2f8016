package app.state;

import androidx.lifecycle.LifecycleOwner;

/**
 * Adds a SavedStateRegistry accessor on top of the LifecycleOwner contract.
 */
public interface ViewModelOwner extends LifecycleOwner {
    androidx.savedstate.SavedStateRegistry getSpec();
}
