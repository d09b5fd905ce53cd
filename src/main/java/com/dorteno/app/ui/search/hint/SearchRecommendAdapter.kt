/*
 * Binds each SearchBook to a recommendation row: its title, a cover loaded by Glide, a rank badge
 * taken from the row's position, its score and its category.
 */
package com.dorteno.app.ui.search.hint

import android.widget.ImageView
import android.widget.TextView
import app.model.SearchBook
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import image.CenterCropOptions

class SearchRecommendAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.item_search_recommend) {
    override fun convert(helper: BaseViewHolder, item: SearchBook) {
        val title = item.name
        // A book with no cover loads an empty string.
        val cover = item.cover?.vert ?: ""
        helper.setText(R.id.title, title)
        Glide.with(context)
            .load(cover)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(CenterCropOptions.get())
            .into(helper.getView<ImageView>(R.id.cover))

        val textView: TextView = helper.getView(R.id.book_tag)
        // Positions 0 to 2 each get their own badge background, and all later rows share one. The
        // label is position + 1, so the top row shows 1.
        when (helper.bindingAdapterPosition) {
            0 -> textView.background = context.getDrawable(R.drawable.search_recommend_subscript_one)
            1 -> textView.background = context.getDrawable(R.drawable.search_recommend_subscript_two)
            2 -> textView.background = context.getDrawable(R.drawable.search_recommend_subscript_three)
            else -> textView.background = context.getDrawable(R.drawable.bg_rank_solid_33020103_left4_right10)
        }
        helper.setText(R.id.book_tag, (helper.bindingAdapterPosition + 1).toString())
        val score = item.score
        // A score of 0 or less hides the view. Any other score is shown with one decimal in the
        // default locale, so 4.56 shows as 4.6.
        helper.setGone(R.id.book_score, score <= 0).setText(R.id.book_score, "%.1f".format(score))
        helper.setText(R.id.search_recommend_book_category, item.category)
    }
}
