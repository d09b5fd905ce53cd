/*
 * Holds one SKU identifier paired with its purchase type.
 */
package app.billing

import group.deny.platform_api.payment.SkuType

data class SkuQuery(
    val skuId: String,
    val type: SkuType,
)
