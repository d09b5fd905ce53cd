/*
 * Converts every network reward entry into a comment item with toBookReward, keeping order. An
 * empty list gives an empty list.
 */
package com.elritix.data

import app.mapper.toBookReward
import app.model.CommentItem
import com.elritix.data.network.model.BookRewardModel

internal object BookRewardListMapper : (List<BookRewardModel>) -> List<CommentItem> {
    override fun invoke(list: List<BookRewardModel>): List<CommentItem> {
        return list.map(BookRewardModel::toBookReward)
    }
}
