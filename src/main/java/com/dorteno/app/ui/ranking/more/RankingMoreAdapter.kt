/*
 * Binds RankingBook items into ranking rows with their text fields and a Glide-loaded cover. Each
 * row also gets a rank label numbered from its position, and the first three rows get their own
 * backgrounds.
 */
package com.dorteno.app.ui.ranking.more

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.model.RankingBook
import util.FunctionInvoker
import dmw.comicworld.app.R
import image.CenterCropOptions
import java.util.ArrayList

class RankingMoreAdapter : BaseQuickAdapter<RankingBook, BaseViewHolder>(
    R.layout.item_ranking_list_book,
    ArrayList()
) {

    /**
     * The stable id is the book's id, or 0 when getItem returns null.
     */
    override fun getItemId(position: Int) = getItem(position)?.id ?: 0L

    override fun convert(holder: BaseViewHolder, item: RankingBook) {
        holder.setText(R.id.ranking_item_book_desc, item.desc.trim())
            .setText(R.id.ranking_item_book_name, item.name)
            .setText(R.id.ranking_item_book_category, item.category)
            .setText(R.id.ranking_item_book_top, (holder.adapterPosition + 1).toString())

        val img = holder.getView<AppCompatImageView>(R.id.ranking_item_book_cover)
        // Loads the vertical cover, center-cropped, with a placeholder while loading and the
        // default cover on failure.
        Glide.with(img.context).load(item.cover?.vert).apply(FunctionInvoker.placeholderOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover)).apply(CenterCropOptions.create()).into(img)

        // Rows are recycled, so each branch sets the label's visibility explicitly. Without the
        // else branch, a reused top-three row would keep its visible label.
        when (holder.adapterPosition) {
            0 -> holder.setBackgroundRes(R.id.ranking_item_book_top, R.drawable.img_top_one).setVisible(R.id.ranking_item_book_top, true)
            1 -> holder.setBackgroundRes(R.id.ranking_item_book_top, R.drawable.img_top_two).setVisible(R.id.ranking_item_book_top, true)
            2 -> holder.setBackgroundRes(R.id.ranking_item_book_top, R.drawable.img_top_three).setVisible(R.id.ranking_item_book_top, true)
            else -> holder.setVisible(R.id.ranking_item_book_top, false)
        }
    }
}
