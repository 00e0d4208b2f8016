/*
 * A single callback type whose mode picks one of four reactions to a result value: a purchase
 * outcome, the end of loading, a language code, or a list of selected files. Each branch casts p1
 * to the type it expects, so callers must pass the value that matches the mode.
 */
package app.inject

import android.content.Intent
import android.util.Log
import com.tordato.expressclean.MainActivity
import java.util.Locale

public class MainActivityCallback(val activity: MainActivity, val mode: Int) :
    Function1<Any?, kotlin.Unit> {
    public override fun invoke(p1: Any?): Unit {
        when (this.mode) {
          0 -> {
            val purchase = p1 as Boolean
            Log.i("mLogSubscription", "Purchase: $purchase")
            // A successful purchase is saved as isSubscription before MainActivity restarts in a
            // fresh task, which clears the current back stack. A false result changes nothing.
            if (purchase) {
                val preferences = activity.getSharedPreferences("com.tordato.NotificationStatus",
                  0)
                val edit = preferences.edit()
                edit.putBoolean("isSubscription", true)
                edit.apply()
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
          }
          1 -> {
            // The cast only checks that p1 is a Boolean, and loading ends whatever its value.
            p1 as Boolean
            val viewModel = activity.viewModel
            viewModel.loadingState.value = false
          }
          2 -> {
            val code = p1 as String
            val viewModel = activity.viewModel
            viewModel.localeState.value = Locale(code)
          }
          else -> {
            // The files are stored on the activity before the folder picker opens, so they are
            // already set when the result for request code 102 arrives.
            activity.selectedFiles = p1 as kotlin.collections.MutableList<kotlin.String?>
            activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
              102)
          }
        }
        return
    }
}
