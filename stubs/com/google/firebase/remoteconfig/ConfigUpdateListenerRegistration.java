// Stand-in for Firebase Remote Config (not served by a registry): removes a config-update listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
