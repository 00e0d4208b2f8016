/*
 * Top of the Hilt component chain for the application. It also serves as the application injector
 * and builds one AppComponent per retained activity scope, passing itself as the parent. The
 * builder ignores the saved-state holder given to it.
 */
package app.inject;

public final class RootComponent implements ApplicationInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    /**
     * Lets the anonymous builder reach this component.
     */
    public final RootComponent self = this;

    // Builds the activity-retained component (AppComponent) for one activity's retained scope.
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                return new AppComponent(self);
            }
        };
    }
}
