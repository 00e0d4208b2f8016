/*
 * A one-argument callback whose behaviour is picked by kind. Kind 0 starts a native ad load that
 * stores its result into state through ValueSetterAction, then passes the argument straight on to
 * callback. Any other kind ignores the argument and hands state.value to callback only when the
 * secure setting enabled_notification_listeners contains this app's package name.
 */
package app.junk

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.MutableState
import ads.AdLoaders
import app.elvifen.ValueSetterAction

class JunkActionLambda(
    val context: Context,
    val callback: (Any?) -> Unit,
    val state: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // state holds the native ad here
                AdLoaders.loadNative(context, "NATIVE_JUNK_6", ValueSetterAction(state, 13))
                callback(p)
                return
            }

            else -> {
                // state holds the selected screen here
                val listeners = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val packageName = context.packageName
                // A missing or empty setting counts as not enabled; otherwise the test is a
                // substring match on the package name.
                val enabled = !TextUtils.isEmpty(listeners) && listeners!!.contains(packageName)
                Log.e("mLogMain", "isNotificationPermissionEnabled $enabled")
                val listeners1 = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val packageName1 = context.packageName
                // The setting is read again here; if it does not list the package, callback is
                // never called.
                if (!TextUtils.isEmpty(listeners1) && listeners1!!.contains(packageName1)) {
                    callback(state.value)
                }
                return
            }
        }

    }
}
