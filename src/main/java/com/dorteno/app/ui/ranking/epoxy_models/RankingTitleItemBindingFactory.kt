/*
 * Acts as a zero-argument function that returns a RankingItemTitleBinding, inflating a new
 * item_ranking_title view on every call.
 */
package com.dorteno.app.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.binding.RankingItemTitleBinding
import dmw.comicworld.app.R

// Inflates the ranking title layout without a parent and binds it.
private class RankingTitleItemBindingFactory(private val context: Context,
                                             private val owner: RankingTitleItem) :
    () -> RankingItemTitleBinding {
  override fun invoke(): RankingItemTitleBinding {
    val inflater = LayoutInflater.from(context)
    val layoutRes = R.layout.item_ranking_title
    // Because the parent is null, the layout attributes on the root are not applied here.
    val rootView = inflater.inflate(layoutRes, null, false)
    return RankingItemTitleBinding.bind(rootView)
  }
}
