/*
 * Logs the Play Billing connection's setup result and disconnections under mLogBilling, and starts
 * the stored action only after setup succeeds.
 */
package wrappers

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/** Kind 21: the billing connection's listener; once connected, runs [action] (the offers query). */
class FunctionWrapper(private val action: () -> Unit, private val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        Log.i("mLogBilling", "setup finished ${result.responseCode}")
        // Any non-OK code leaves the action unrun; a disconnect only logs, without retrying.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) action()
    }

    override fun onBillingServiceDisconnected() {
        Log.i("mLogBilling", "disconnected")
    }
}
