/*
 * Base application class that owns the application-wide Hilt component manager and runs one-time
 * injection in onCreate. The constructor creates the manager from a supplier bound to this
 * application. generatedComponent() then hands that manager's component to any caller.
 */
package app.inject;

import android.app.Application;

import com.tordato.expressclean.App;

public abstract class InjectedApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public boolean injected;
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager;

    public InjectedApplication() {
        this.injected = false;
        this.componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new supplier.ApplicationComponentSupplier(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The application has no members to inject; only the lookup and casts remain.
            ApplicationInjector injector = (ApplicationInjector) this.componentManager.generatedComponent();
            App app = (App) this;
            injector.getClass();
        }
        // The injection step comes before super.onCreate(), and the flag keeps a repeated onCreate
        // from running it again.
        super.onCreate();
    }
}
