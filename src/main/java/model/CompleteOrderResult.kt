package model

/**
 * An order the server finished for a store purchase: the payment [channel] whose client consumes
 * the purchase, the server's [code] (200 when the goods were delivered) and [message], and the
 * purchase ([purchaseToken], [skuId]).
 */
data class CompleteOrderResult(
    val channel: String,
    val code: Int,
    val message: String,
    val purchaseToken: String,
    val skuId: String
)
