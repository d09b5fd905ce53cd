/*
 * Builds the Epoxy models for the top-fans list from a list of CommentItem. Entries ranked 1 to 3
 * go into one shared header card, and each remaining entry gets its own row in input order.
 */
package com.dorteno.app.ui.bookdetail.topfans

import com.airbnb.epoxy.TypedEpoxyController
import app.model.CommentItem

class TopFansController : TypedEpoxyController<List<CommentItem>>() {

    /**
     * Null data builds no models. Ranks 1, 2, 3, 5 and 8 give one header of three entries followed
     * by rows for 5 and 8.
     */
    override fun buildModels(data: List<CommentItem>?) {
        val topData = arrayListOf<CommentItem>()
        val normalData = arrayListOf<CommentItem>()
        // Ranks 1-3 go into a single header card, the rest are listed one by one
        data?.forEach {
            if (it.rank < 4) topData.add(it) else normalData.add(it)
        }
        if (topData.size > 0) {
            topFansTopItem {
                // The id includes the entry count, such as topFansItem 3, so it changes whenever
                // the number of top entries changes.
                id("topFansItem ${topData.size}")
                topList(topData)
            }
        }
        if (normalData.size > 0) {
            normalData.forEach {
                topFansItem {
                    // Row ids come from userId, so each row needs a distinct userId to keep the
                    // ids unique.
                    id("topFansItem ${it.userId}")
                    bookReward(it)
                }
            }
        }
    }
}
