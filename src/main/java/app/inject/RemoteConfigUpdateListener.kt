/*
 * Listens for real-time remote config updates. Errors are only logged with their code. An update
 * that changes isAds activates the fetched values and then copies all five switches into
 * preferences through AdsConfigCompleteListener.
 */
package app.inject

import android.util.Log
import com.tordato.expressclean.MainActivity
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

public class RemoteConfigUpdateListener(val remoteConfig: FirebaseRemoteConfig,
    val activity: MainActivity) : ConfigUpdateListener {
    public override fun onError(error: FirebaseRemoteConfigException): Unit {
        Log.e("mLogAds", "Config update error with code: " + error.code, error)
    }

    public override fun onUpdate(configUpdate: ConfigUpdate): Unit {
        // An update that changes only other keys, such as isJunk alone, is not activated by this
        // listener.
        val containsAds = configUpdate.updatedKeys.contains("isAds")
        if (containsAds) {
            val activeTask = remoteConfig.activate()
            // Mode 3 applies the values even if activation fails.
            val successListener = AdsConfigCompleteListener(activity, 3)
            activeTask.addOnCompleteListener(successListener)
        }
    }
}
