/*
 * Describes one purchase by its SKU, token, order id, sales channel and acknowledgement flag.
 */
package billing

data class PurchaseInfo(
    val skuId: String,
    val purchaseToken: String,
    val orderId: String,
    val channel: String,
    val isAcknowledge: Boolean
) {
    /**
     * Leaving out the channel fills it with "googleplay".
     */
    constructor(skuId: String, purchaseToken: String, orderId: String, isAcknowledge: Boolean) :
        this(skuId, purchaseToken, orderId, "googleplay", isAcknowledge)
}
