/*
 * Binds RankingBook items to cover cards in a BaseQuickAdapter list, loading each book's
 * cover.vert image into the card's ShapeableImageView with Glide.
 */
package com.dorteno.app.ui.bookdetail.topfans

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import app.model.RankingBook
import dmw.comicworld.app.R
import image.CenterCropOptions

class BookDetailRankTopAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.book_detail_item_top_card) {

    public override fun convert(helper: BaseViewHolder, item: Any) {
        // The list is typed Any, so any item other than a RankingBook throws ClassCastException
        // here.
        item as RankingBook
        val imageView = helper.getView<ShapeableImageView>(R.id.book_detail_cover_iv)
        // A null cover or vert gives Glide a null model, which it treats as a failed load, so the
        // default_cover error drawable is shown.
        Glide.with(imageView)
            .load(item.cover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(CenterCropOptions.create())
            .into(imageView)
    }
}
