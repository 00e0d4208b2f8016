package app.inject;

/**
 * get() builds a new RetainedLifecycleImpl on every call; nothing is cached here.
 */
public final class HelperProvider implements javax.inject.Provider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
