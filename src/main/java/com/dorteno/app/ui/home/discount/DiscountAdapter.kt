/*
 * Binds books to item_home_more_book rows, copying the text fields from the book and loading the
 * vertical cover through Glide with center crop.
 */
package com.dorteno.app.ui.home.discount

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.Book
import image.CenterCropOptions

class DiscountAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_home_more_book) {
    override fun convert(holder: BaseViewHolder, item: Book) {
        holder.setText(R.id.home_item_book_desc, item.description.trim())
            .setText(R.id.home_item_book_name, item.name)
            .setText(R.id.home_item_book_category, item.category)
        val view = holder.getView<AppCompatImageView>(R.id.home_item_book_cover)
        val glide = Glide.with(view.context)
        // The placeholder shows while the cover loads, and the default cover shows when the load
        // fails.
        val opts = RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
        glide.load(item.cover?.vert)
            .apply(opts)
            .apply(CenterCropOptions.create())
            .into(view)
    }

    override fun getItemId(position: Int): Long {
        // The stable id is the book's id, and it falls back to 0 when no id is available.
        return  getItem(position)?.id?.toLong()?:0
    }

}
