// Stand-in for Google Play services Tasks (not served by a registry): the listener of a Task's success.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
