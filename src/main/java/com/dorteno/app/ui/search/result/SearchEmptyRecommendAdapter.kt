/*
 * Binds each recommended book into one item_empty_search_recommend row as BaseQuickAdapter calls
 * convert for it. The name and category fill the two text views, and Glide loads the vertical
 * cover center-cropped into the cover image.
 */
package com.dorteno.app.ui.search.result

import android.widget.ImageView
import app.model.Book
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import image.CenterCropOptions

/**
 * The books recommended when a search finds nothing: cover, name and category, three to a row.
 */
class SearchEmptyRecommendAdapter :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {

    override fun convert(holder: BaseViewHolder, item: Book) {
        holder.setText(R.id.title, item.name)
            .setText(R.id.book_tag, item.category)
        val cover = holder.getView<ImageView>(R.id.cover)
        // A book without a cover loads an empty path. The placeholder shows while loading, and
        // default_cover replaces any cover that fails to load.
        Glide.with(cover)
            .load(item.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(CenterCropOptions.create())
            .into(cover)
    }
}
