/*
 * Acts as a zero-argument function that returns a RankingBookItemBinding, inflating a new
 * item_ranking_book view on every call.
 */
package com.dorteno.app.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.binding.RankingBookItemBinding
import dmw.comicworld.app.R

// Inflates the ranking book layout without a parent and binds it.
private class BookRankingItemBindingFactory(private val context: Context,
                                            private val owner: BookRankingItem) : () -> RankingBookItemBinding {
  override fun invoke(): RankingBookItemBinding {
    val inflater = LayoutInflater.from(context)
    val layoutRes = R.layout.item_ranking_book
    // With a null parent, the layout attributes on the XML root are ignored until the view is
    // added to a container.
    val rootView = inflater.inflate(layoutRes, null, false)
    return RankingBookItemBinding.bind(rootView)
  }
}
