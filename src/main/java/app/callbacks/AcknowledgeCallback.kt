package app.callbacks

import android.util.Log
import app.billing.PurchaseListener
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

/** Kind 1: once a purchase is acknowledged, reports it to the purchase listener's callback as paid. */
internal class AcknowledgeCallback(val listener: PurchaseListener, val kind: Int) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        Log.i("mLogSubscription", "acknowledged ${result.responseCode}")
        if (result.responseCode == 0) listener.callback(true)
    }
}
