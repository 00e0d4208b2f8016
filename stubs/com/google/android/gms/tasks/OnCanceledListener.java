// Stand-in for Google Play services Tasks (not served by a registry): the listener of a Task's cancellation.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
