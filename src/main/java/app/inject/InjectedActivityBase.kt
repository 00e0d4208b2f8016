/*
 * Wires Hilt injection into MainActivity by hand. It registers an ActivityInjector as a
 * context-available listener, builds a single ActivityComponentManager lazily and exposes its
 * component. It also wraps the default view model factory with Hilt's activity factory. onCreate
 * takes the manager's SavedStateHandleHolder and fills in its extras when invalid, and onDestroy
 * clears it.
 */
package app.inject

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.tordato.expressclean.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

abstract class InjectedActivityBase : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * Stays null unless onCreate finds that the application is a generated component manager, and
     * the safe call in onDestroy then skips the clear.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    val lock: Any = Any()

    @JvmField
    var injected: Boolean = false

    init {
        // Casting this to MainActivity means any subclass other than MainActivity fails with a
        // ClassCastException at construction.
        this.addOnContextAvailableListener(ActivityInjector(this as MainActivity))
    }

    final override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    public override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val defaultFactory = super.defaultViewModelProviderFactory
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory)
    }

    /**
     * Double-checked locking. The volatile field lets later calls skip the lock once it is set,
     * and the second null check inside the lock stops two threads from each creating a manager.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (this.activityComponentManager == null) {
          synchronized(this.lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return checkNotNull(this.activityComponentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = this.application
        if (application is GeneratedComponentManager<*>) {
            val holder = getComponentManager().getSavedStateHandleHolder()
            savedStateHandleHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}
