/*
 * Holds an order answer: result code, message, recommendation, order id and extra.
 */
package app.model

import com.elritix.domain.model.DialogRecommend

data class OrderResponse(
    val code: Int,
    val message: String,
    val recommend: DialogRecommend,
    val orderId: Int,
    val extra: String
)
