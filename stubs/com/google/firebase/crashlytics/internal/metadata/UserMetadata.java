// Stand-in for Firebase Crashlytics (not served by a registry): the session's user metadata. Only
// the rollouts state is kept, in memory; nothing is written or reported.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.List;

public class UserMetadata {
    private List<?> rolloutsState = new ArrayList<>();

    /** The background write that updateRolloutsState schedules: the new rollouts become the state. */
    public void writeRolloutsState(List<?> rollouts) {
        rolloutsState = new ArrayList<>(rollouts);
    }

    public List<?> getRolloutsState() {
        return rolloutsState;
    }
}
