/*
 * Runs dependency injection once for the main activity when its context becomes available. The
 * injected flag on the activity base makes later callbacks do nothing, and the component is looked
 * up through the activity's generatedComponent().
 */
package app.inject;

import android.content.Context;

import com.tordato.expressclean.MainActivity;

public final class ActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final InjectedActivityBase activity;

    public ActivityInjector(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        InjectedActivityBase injectedActivityBase = this.activity;
        // The flag is checked and set before the lookup, so a second context callback skips the
        // lookup.
        if (!injectedActivityBase.injected) {
            injectedActivityBase.injected = true;
            // The activity has no members to inject; only the lookup and casts remain.
            ActivityEntryPoint entryPoint = (ActivityEntryPoint) injectedActivityBase.generatedComponent();
            MainActivity mainActivity = (MainActivity) injectedActivityBase;
            entryPoint.getClass();
        }
    }
}
