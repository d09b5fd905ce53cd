package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.binding.RankingBookItemBinding
import dmw.comicworld.app.R

/**
 * A no-argument function type producing RankingBookItemBinding; item is accepted but never stored
 * or read.
 */
private class BookRankingSmallItemBinding(
  private val context: Context,
  item: BookRankingSmallItem
) : () -> RankingBookItemBinding {
  override fun invoke(): RankingBookItemBinding {
    // The layout is inflated without a parent; no binding is ever returned.
    LayoutInflater.from(context).inflate(R.layout.home_trending_item_book, null, false)
    throw NullPointerException()
  }
}
