/*
 * Reports a purchase attempt's status for a SKU. Purchase details and error fields default to
 * null.
 */
package billing

import group.deny.platform_api.payment.model.ActionStatus

data class PurchaseResult(
    val status: ActionStatus,
    val skuId: String,
    val purchaseInfo: PurchaseInfo? = null,
    val errorMsg: String? = null,
    val errorCode: String? = null
)
