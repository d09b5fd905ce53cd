/*
 * Converts a FreeOrderModel into a FreeOrder in one pass. Each chapter becomes a FreeOrderChapter,
 * the event info becomes an EventInfo, and the recommendation block becomes RecommendBooks with
 * its own RecommendBook list. Book covers in both lists are passed through z_2.K, and the other
 * fields are copied as they stand.
 */
package com.elritix.data.drawer

import com.android.billingclient.api.z_2
import com.elritix.data.drawer.network.model.FreeOrderModel
import app.promotion.EventInfo
import app.promotion.FreeOrder
import app.promotion.FreeOrderChapter
import app.promotion.RecommendBook
import app.promotion.RecommendBooks

private object FreeOrderMapper : (FreeOrderModel) -> FreeOrder {
    override fun invoke(it: FreeOrderModel): FreeOrder {
        return FreeOrder(
            ArrayList(it.chapterList.map {
                // Arguments follow the constructor's positional order, so reordering either side
                // would silently swap same-typed values such as bookId and chapterId.
                FreeOrderChapter(
                    it.bookId,
                    it.chapterId,
                    z_2.K(it.bookCover),
                    it.bookName,
                    it.chapterTitle,
                    it.status,
                    it.endTime,
                    it.countDown
                )
            }),
            it.eventInfo.let {
                EventInfo(
                    it.eventId,
                    it.eventName,
                    it.bannerImg,
                    it.deepLink
                )
            },
            it.recommendBooks.let {
                RecommendBooks(
                    it.name,
                    it.posType,
                    it.posId,
                    it.title,
                    it.tjNum,
                    it.deepLink,
                    ArrayList(it.data.map { RecommendBook(it.bookId, it.bookName, z_2.K(it.bookCover), it.traceId) })
                )
            }
        )
    }
}
