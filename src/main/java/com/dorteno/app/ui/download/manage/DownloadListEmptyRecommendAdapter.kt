/*
 * Binds the recommended books shown while the download list is empty, giving each row a title, a
 * cross-faded cover loaded by Glide, and an optional tag label.
 */
package com.dorteno.app.ui.download.manage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.Book
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DownloadListEmptyRecommendAdapter :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {
    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.title, item.title)
        // A null cover or a null vert becomes an empty string, so load always receives a non-null
        // String.
        val cover = item.cover?.vert ?: ""
        // The placeholder shows while the image loads, and default_cover replaces it if the load
        // fails.
        Glide.with(context)
            .load(cover)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.cover))
        // setGone hides book_tag unless there is a tag, so book_tag shows only when the tag is
        // non-empty.
        helper.setText(R.id.book_tag, item.tag).setGone(R.id.book_tag, item.tag.isEmpty())
    }
}
