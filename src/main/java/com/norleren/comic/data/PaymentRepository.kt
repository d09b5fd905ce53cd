package com.norleren.comic.data

import com.norleren.comic.domain.model.PaymentOrder
import com.norleren.comic.domain.model.SubscribeRecord
import com.norleren.comic.remote.api.ApiService
import io.reactivex.Single

/**
 * The signed-in user's top-ups, a page at a time after the order with the given id ("0" first),
 * and what they spent on books, a page at a time from an offset.
 */
class PaymentRepository(private val api: ApiService) {
    fun getPaymentOrders(startId: String, limit: Int): Single<List<PaymentOrder>> =
            api.getPaymentOrderList(startId, limit).map { orders ->
                orders.map { PaymentOrder(it.id, it.coin, it.orderFee, it.currencyCode, it.premium, it.createTime, it.orderType) }
            }

    fun getSubscribeRecords(offset: String, limit: Int): Single<List<SubscribeRecord>> =
            api.getSubscribeRecord(offset, limit).map { costs ->
                costs.map {
                    SubscribeRecord(it.bookId, it.book?.name ?: "", it.totalCoin, it.totalPremium, it.chapterCount,
                            it.time, it.wholeSubscribe)
                }
            }
}
