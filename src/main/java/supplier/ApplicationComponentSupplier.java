/*
 * Gives Hilt's application component manager its root component by constructing a RootComponent
 * directly in get().
 */
package supplier;

import app.inject.InjectedApplication;
import app.inject.RootComponent;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Builds the application's singleton component the first time ApplicationComponentManager asks.
 */
public final class ApplicationComponentSupplier implements ComponentSupplier {
    public final InjectedApplication application;

    public ApplicationComponentSupplier(InjectedApplication application) {
        this.application = application;
    }

    @Override
    public final Object get() {
        // Each call makes a new component, so keeping a single instance depends on get() being
        // asked once.
        return new RootComponent();
    }
}
