package entity

/**
 * One payment_order row: an order created on the server and kept until its purchase is settled.
 * orderType is the kind of order it was created for; purchaseToken stays empty until the store's
 * purchase is known.
 */
data class PaymentOrderEntity(
    val skuId: String,
    val id: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Long,
    val status: Int,
    val statusDesc: String,
    val expiryTime: Long,
    val channel: String,
    val orderType: Int,
    val purchaseToken: String
)
