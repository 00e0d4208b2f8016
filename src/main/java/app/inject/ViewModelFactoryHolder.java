/*
 * The per-view-model Hilt component that supplies the map from view-model class to provider. It
 * creates eleven factories, indices 0 to 10, along with the holder. It pairs them by position with
 * the class names from ViewModelRegistry. The constructor arguments are not kept.
 */
package app.inject;

public final class ViewModelFactoryHolder implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
    public final ViewModelFactory batteryFactory = new ViewModelFactory(0);
    public final ViewModelFactory elviFenFactory = new ViewModelFactory(1);
    public final ViewModelFactory duplicatesFactory = new ViewModelFactory(2);
    public final ViewModelFactory imageCompressFactory = new ViewModelFactory(3);
    public final ViewModelFactory junkFactory = new ViewModelFactory(4);
    public final ViewModelFactory mainFactory = new ViewModelFactory(5);
    public final ViewModelFactory notificationCleanerFactory = new ViewModelFactory(6);
    public final ViewModelFactory screenshotsFactory = new ViewModelFactory(7);
    public final ViewModelFactory prinoTixFactory = new ViewModelFactory(8);
    public final ViewModelFactory speedTestFactory = new ViewModelFactory(9);
    public final ViewModelFactory videoCompressFactory = new ViewModelFactory(10);

    public ViewModelFactoryHolder(RootComponent rootComponent, AppComponent appComponent) {
    }

    // One provider per view-model class name, in ViewModelRegistry's order; the classes are loaded
    // only when the map is searched.
    @Override
    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // Order matters: each array position must match the name's position in
        // viewModelClassNames(). For example, position 5 pairs MainViewModel with the factory
        // built with 5. A new view model must go into both lists at the same index.
        ViewModelFactory[] factories = {batteryFactory, elviFenFactory, duplicatesFactory, imageCompressFactory, junkFactory, mainFactory, notificationCleanerFactory, screenshotsFactory, prinoTixFactory, speedTestFactory, videoCompressFactory};
        java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.LinkedHashMap<>();
        int i = 0;
        // A registry with null components is built here only to read the fixed name list. If there
        // were more names than factories, this loop would throw ArrayIndexOutOfBoundsException.
        for (String name : new ViewModelRegistry(null, null).viewModelClassNames()) {
            map.put(name, factories[i++]);
        }
        return dagger.internal.LazyClassKeyMap.of(map);
    }

    // No view model here takes assisted arguments.
    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }
}
