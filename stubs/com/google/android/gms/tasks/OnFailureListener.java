// Stand-in for Google Play services Tasks (not served by a registry): the listener of a Task's failure.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
