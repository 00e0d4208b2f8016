// Stand-in for Google Play services Tasks (not served by a registry): the listener of a Task's completion.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
