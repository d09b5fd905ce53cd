/*
 * Binds each Book to a ranking row. The row shows read and vote counts, the name, a rank number
 * starting at 1, and a cover loaded through ImageLoader. It also shows a rank badge colored by
 * position and up to two labels taken from a pipe-separated string.
 */
package dmw.comicworld.app.component.ranking

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.domain.model.Book
import dmw.comicworld.app.R
import elritix.io.component.graphic.ImageLoader

internal class RankingListAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.cw_item_ranking) {

    /**
     * Uses the book id as the row id. A position with no item returns 0.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?.toLong() ?: 0L
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: Book) {
        helper
            .setText(R.id.ranking_item_read_num, item.readNum.toString())
            .setText(R.id.ranking_item_vote_num, item.voteNum.toString())
            .setText(R.id.ranking_item_name, item.name)
            .setText(R.id.ranking_item_grade, (helper.adapterPosition + 1).toString())
        val view = helper.getView<ImageView>(R.id.ranking_item_cover)
        ImageLoader.with(view.context)
            .load(item.cover).apply(RequestOptions().placeholder(R.drawable.default_cover_placeholder).error(R.drawable.default_cover))
            .into(view)

        // The background is mutated before it is recolored so that the change stays on this view's
        // drawable. The cast requires the badge background to be a GradientDrawable. Rows 0 to 2
        // get their own colors, and every later row is gray.
        helper.getView<android.view.View>(R.id.ranking_item_grade)
            .let {
                (it.background.mutate() as GradientDrawable)
                    .setColor(
                        Color.parseColor(
                            when (helper.adapterPosition) {
                                0 -> "#E67E8A"
                                1 -> "#FFCA00"
                                2 -> "#A2E779"
                                else -> "#D9D9D9"
                            }
                        )
                    )
            }
        // The group and both labels are reset first because a recycled holder may still show the
        // previous book's labels. setGone with false hides a view.
        helper.getView<android.view.View>(R.id.ranking_item_intro_group).visibility = View.INVISIBLE
        helper.setGone(R.id.ranking_item_label_one, false)
        helper.setGone(R.id.ranking_item_label_two, false)
        // For example, "action|comedy|drama" splits into three parts. Only the first two are
        // shown. A single label leaves the second view hidden.
        if (item.labels.isNotEmpty() && item.labels.isNotBlank()) {
            val labelList = item.labels.split("|")
            helper.getView<android.view.View>(R.id.ranking_item_intro_group).visibility = View.VISIBLE
            labelList.forEachIndexed { index, label ->
                when (index) {
                    0 -> {
                        helper.setGone(R.id.ranking_item_label_one, true)
                        helper.setText(R.id.ranking_item_label_one, label)
                    }
                    1 -> {
                        helper.setGone(R.id.ranking_item_label_two, true)
                        helper.setText(R.id.ranking_item_label_two, label)
                    }
                }
            }
        } else {
            // INVISIBLE keeps the group's space in the layout, so rows without labels keep the
            // same height.
            helper.getView<android.view.View>(R.id.ranking_item_intro_group).visibility = View.INVISIBLE
        }
    }
}
