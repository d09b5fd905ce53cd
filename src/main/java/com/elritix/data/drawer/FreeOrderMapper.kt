package com.elritix.data.drawer

import com.android.billingclient.api.z_2
import com.elritix.data.drawer.network.model.FreeOrderModel
import app.promotion.EventInfo
import app.promotion.FreeOrder
import app.promotion.FreeOrderChapter
import app.promotion.RecommendBook
import app.promotion.RecommendBooks

/**
 * Copies a network FreeOrderModel into the promotion model field by field, keeping list order.
 */
private object FreeOrderMapper : (FreeOrderModel) -> FreeOrder {
    override fun invoke(it: FreeOrderModel): FreeOrder {
        return FreeOrder(
            it.chapters.map {
                FreeOrderChapter(
                    it.id,
                    it.bookId,
                    z_2.K(it.cover),
                    it.title,
                    it.subtitle,
                    it.desc,
                    it.startTime,
                    it.endTime
                )
            },
            it.eventInfo.let {
                EventInfo(
                    it.id,
                    it.name,
                    it.bannerImg,
                    it.deepLink
                )
            },
            it.recommendBooks.let {
                RecommendBooks(
                    it.title,
                    it.id,
                    it.type,
                    it.desc,
                    it.count,
                    it.link,
                    it.books.map { RecommendBook(it.bookId, it.bookName, z_2.K(it.cover), it.intro) }
                )
            }
        )
    }
}
