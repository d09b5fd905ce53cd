/*
 * Binds Book items to recommendation cells by showing each name and loading its vertical cover
 * with Glide, and derives item ids from the book id.
 */
package com.dorteno.app.ui.library

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.Book

class LibraryRecommendAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_library_recommend) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a Book throws ClassCastException here.
        item as Book

        holder.run {
            setText(R.id.tv_book_name, item.name)
            // A missing cover falls back to an empty string; place_holder_cover shows while
            // loading and default_cover on failure.
            Glide.with(context).load(item.cover?.vert ?: "")
                .apply(
                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(getView<ImageView>(R.id.book_item_cover))
        }
    }

    override fun getItemId(position: Int): Long {
        // A null item or a null id yields 0, so all such items share one id.
        return (getItem(position) as Book?)?.id?.toLong() ?: 0L
    }

}
