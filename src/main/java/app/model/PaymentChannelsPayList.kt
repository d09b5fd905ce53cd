/*
 * Holds payment channels, purchase products, the default channel and a tip.
 */
package app.model

import com.elritix.domain.model.PurchaseProduct

data class PaymentChannelsPayList(
    val channels: List<PaymentChannel>,
    val products: List<PurchaseProduct>,
    val defaultChannel: String,
    val tip: String
)
