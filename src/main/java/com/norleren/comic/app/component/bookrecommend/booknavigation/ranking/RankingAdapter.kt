/*
 * Binds one Book into a ranking list row, much like the navigation rows but with a single label
 * taken from book.label. The rank colour is set on the badge's background drawable rather than on
 * the view itself, so that drawable must be a GradientDrawable.
 */
package com.norleren.comic.app.component.bookrecommend.booknavigation.ranking

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.util.LabelFormatter
import com.norleren.comic.app.util.ViewBinder
import com.norleren.comic.domain.model.Book

import dmw.comicworld.app.R

import elritix.io.component.graphic.ImageLoader

/**
 * 排行榜
 */
class RankingAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_ranking) {

    public override fun convert(helper: BaseViewHolder, t: Any) {

        // Items are typed Any, so a non-Book item throws ClassCastException here.
        val book = t as Book
        ImageLoader.with(helper.itemView.context)
            .load(book.cover)
            .apply(RequestOptions()
                    .error(R.drawable.default_cover))
            .into(helper.getView<ImageView>(R.id.ranking_item_cover))

        helper.setVisible(R.id.ranking_item_label, book.label.isNotEmpty())

        helper
            .setText(R.id.ranking_item_name, book.name)
            .setText(R.id.ranking_item_intro, book.intro)
            .setText(R.id.ranking_item_read_num, book.readNum.toString())
            .setText(R.id.ranking_item_grade, String.format("NO.%d", helper.adapterPosition + 1))


        // Both branches set the label's state so a recycled row never keeps an old label. An empty
        // label hides the view and clears its background to transparent (0).
        if (book.label.isNotEmpty()) {
            helper.setGone(R.id.ranking_item_label, true)
            val text: TextView = helper.getView(R.id.ranking_item_label)
            text.text = book.label
            ViewBinder.bind(helper.getView(R.id.ranking_item_label),
                    LabelFormatter.LabelStyle.of(book.label))
        } else {
            helper.setGone(R.id.ranking_item_label, false)
            val text: TextView = helper.getView(R.id.ranking_item_label)
            text.setBackgroundColor(0)
        }

        //topic 更新数量
        var topic = ""
        if (book.updateNum > 0) {
            topic = String.format(helper
                    .itemView.context.getString(R.string.navigation_update_number_hint), book.updateNum)
        }
        helper.setText(R.id.ranking_item_episode_count, topic)

        // Positions 0 to 2 get distinct colours and all others share one, matching the rank text,
        // which shows the position plus one, for example "NO.4" at position 3.
        val colorString = when (helper.adapterPosition) {
            0 -> "#FF83A9"
            1 -> "#EFE518"
            2 -> "#75DEA1"
            else -> "#BDBDBD"
        }
        // mutate() gives this view its own drawable state, so recolouring one badge does not
        // recolour others loaded from the same resource. The cast fails if the background is not a
        // GradientDrawable.
        val drawable = helper.getView<View>(R.id.ranking_item_grade).background.mutate() as GradientDrawable
        drawable.setColor(Color.parseColor(colorString))
    }
}
