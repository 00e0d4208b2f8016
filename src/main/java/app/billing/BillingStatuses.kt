package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/** The billing library's fixed results used when reading owned items: OK, and an error for missing data. */
object BillingStatuses {
    @JvmField
    val ok: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    @JvmField
    val missingData: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.DEVELOPER_ERROR)
        .setDebugMessage("Billing service returned invalid or missing data.").build()
}
