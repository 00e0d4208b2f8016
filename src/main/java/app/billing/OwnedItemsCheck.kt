package app.billing

import com.android.billingclient.api.BillingResult

/** The outcome of reading an owned-items bundle: a reason [code], the operation [type] and the [result]. */
data class OwnedItemsCheck(val code: Int, val type: Int, val result: BillingResult)
