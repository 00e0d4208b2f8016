/*
 * The per-activity Hilt component that tells Hilt which view models exist and how to build their
 * component. It keeps the root and retained components it was built with and passes them to each
 * ViewModelFactoryHolder. viewModelClassNames() is the single source of names: getViewModelKeys
 * and ViewModelFactoryHolder's provider map both derive from it. getHiltInternalFactoryFactory
 * combines the key map with the builder below.
 */
package app.inject;

public final class ViewModelRegistry implements ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent {
    /**
     * Either component may be null when the registry is built only to read the name list.
     */
    public final AppComponent moduleComponent;
    public final RootComponent parentComponent;

    public ViewModelRegistry(RootComponent parentComponent, AppComponent moduleComponent) {
        this.parentComponent = parentComponent;
        this.moduleComponent = moduleComponent;
    }

    public final com.google.common.collect.ImmutableSet<String> viewModelClassNames() {
        // Eleven fully qualified names in a fixed order; position n matches ViewModelFactory index
        // n. ImmutableSet keeps insertion order, and it would drop a repeated name, which would
        // shift every later position.
        return com.google.common.collect.ImmutableSet.of("com.tordato.expressclean.ui.screens.battery.BatteryViewModel", "com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel", "com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel", "com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel", "com.tordato.expressclean.ui.screens.junk.JunkViewModel", "com.tordato.expressclean.ui.screens.main.MainViewModel", "com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel", "com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel", "com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel", "com.tordato.expressclean.ui.screens.speedtest.SpeedTestViewModel", "com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel");
    }

    // The view models Hilt may build, keyed by their class names above; the class is only loaded
    // when the map is searched.
    @Override
    public java.util.Map<Class<?>, Boolean> getViewModelKeys() {
        java.util.Map<String, Boolean> keys = new java.util.LinkedHashMap<>();
        for (String name : viewModelClassNames()) {
            // Every value is TRUE; only the presence of a key matters.
            keys.put(name, Boolean.TRUE);
        }
        return dagger.internal.LazyClassKeyMap.of(keys);
    }

    // Builds the view-model component (ViewModelFactoryHolder) for one view model.
    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ViewModelComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
                // The handle and lifecycle are accepted but not stored; each build() makes a new
                // holder from the two components.
                return this;
            }

            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                return new ViewModelFactoryHolder(parentComponent, moduleComponent);
            }
        };
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Built anew on each call from a fresh key map and a fresh builder.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
