/*
 * Per-activity retained component in the Hilt chain: RootComponent builds it, and it builds a
 * ViewModelRegistry for each activity. It holds its parent and a single-instance provider of the
 * retained lifecycle, so every getActivityRetainedLifecycle call on one AppComponent returns the
 * same object. The builder ignores the arguments passed to it.
 */
package app.inject;

public final class AppComponent implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityRetainedComponent {
    /**
     * Points to this instance so that the anonymous builder below can pass it to
     * ViewModelRegistry.
     */
    public final AppComponent self;
    public final RootComponent parent;
    public final javax.inject.Provider provider;

    public AppComponent(RootComponent rootComponent) {
        this.self = this;
        this.parent = rootComponent;
        HelperProvider helperProvider = new HelperProvider();
        // DoubleCheck makes the provider build its RetainedLifecycleImpl once and then return that
        // same instance.
        javax.inject.Provider doubleCheck = dagger.internal.DoubleCheck.provider(helperProvider);
        this.provider = doubleCheck;
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) this.provider.get();
    }

    // Builds the activity component (ViewModelRegistry) for one activity.
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
                // The activity is not stored; build() uses only the parent and this component.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ViewModelRegistry(parent, self);
            }
        };
    }
}
