/*
 * Turns an adapter item click into a call to the item's listener, passing the clicked book's id as
 * a String and the item's recommend; the position indexes recommend.books, and it throws if
 * recommend is null or the position is out of range.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.view.View
import app.model.Book
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class RankingRecommendItemClickListener(private val item: RankingRecommendItem) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        item.listener?.invoke(
            (item.recommend!!.books[position] as Book).id.toString(),
            item.recommend!!,
        )
    }
}
