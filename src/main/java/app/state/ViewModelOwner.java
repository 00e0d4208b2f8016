package app.state;

import androidx.lifecycle.t_2;

/**
 * Adds a StateSpec accessor on top of the t_2 contract.
 */
public interface ViewModelOwner extends t_2 {
    StateSpec getSpec();
}
