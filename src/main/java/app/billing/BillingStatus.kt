package app.billing

import com.android.billingclient.api.BillingResult

/** Builds a BillingResult (the billing library's BillingResult.newBuilder()) from settable fields. */
object BillingStatus {
    @JvmStatic
    fun newBuilder() = Builder()

    class Builder {
        var responseCode = 0
        var debugMessage = ""
        fun build(): BillingResult = BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build()
    }
}
