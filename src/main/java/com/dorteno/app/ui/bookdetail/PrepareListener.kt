package com.dorteno.app.ui.bookdetail

import app.model.Book
import app.model.CommentListData
import app.model.Recommend
import app.model.RewardSummary

/**
 * Being an object, one shared instance serves every caller and holds no state.
 */
object PrepareListener : Function4<Book, CommentListData, RewardSummary, Recommend, Unit> {
    override fun invoke(book: Book, commentListData: CommentListData, rewardSummary: RewardSummary, recommend: Recommend) {
        // The results are only awaited; nothing is combined from them.
    }
}
