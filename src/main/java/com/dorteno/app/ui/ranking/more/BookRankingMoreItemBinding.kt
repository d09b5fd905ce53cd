/*
 * Each invoke inflates the ranking book row layout afresh with no parent and binds it, so every
 * call returns a new, detached view tree.
 */
package com.dorteno.app.ui.ranking.more

import android.content.Context
import android.view.LayoutInflater
import app.binding.RankingItemBinding
import dmw.comicworld.app.R

internal class BookRankingMoreItemBinding(
    private val context: Context,
    private val item: BookRankingMoreItem
) : () -> RankingItemBinding {
    override fun invoke(): RankingItemBinding {
        val layout = LayoutInflater.from(this.context).inflate(R.layout.item_ranking_list_book, null, false)
        return RankingItemBinding.bind(layout)
    }
}
