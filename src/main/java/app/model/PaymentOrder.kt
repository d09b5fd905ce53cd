package app.model

data class PaymentOrder(
    val id: String,
    val skuId: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Long,
    val status: Int,
    val statusDesc: String,
    val expiryTime: Long,
    val channel: String,
    val paypalUrl: String
){
    /**
     * Declared in the body, so equals, hashCode, toString ignore it and copy() resets it.
     */
    var note: String = ""

    /** The store's purchase token of the order, once the store reported the purchase; empty until then. */
    var purchaseToken: String = ""
}
