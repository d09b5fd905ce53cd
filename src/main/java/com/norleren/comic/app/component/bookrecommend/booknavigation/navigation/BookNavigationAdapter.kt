/*
 * Binds one Book into a navigation list row: it loads the cover, fills in the name, intro, read
 * count and a "NO.n" rank taken from the row position, shows an update-count hint, tints the rank
 * badge by position, and shows up to two labels parsed from a "|"-separated string. Rows are
 * rebound when recycled, so each view's state is reset before the book's data decides it.
 */
package com.norleren.comic.app.component.bookrecommend.booknavigation.navigation

import android.graphics.Color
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
 * 漫画导航
 */
class BookNavigationAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_navigation) {

    public override fun convert(helper: BaseViewHolder, t: Any) {
        // Items are typed Any, so a non-Book item throws ClassCastException here.
        val book = t as Book
        ImageLoader.with(helper.itemView.context)
            .load(book.cover)
            .apply(RequestOptions()
                    .placeholder(R.drawable.default_cover_placeholder)
                    .error(R.drawable.default_cover))
            .into(helper.getView<ImageView>(R.id.navigation_item_cover))
        helper
            .setText(R.id.navigation_item_name, book.name)
            .setText(R.id.navigation_item_intro, book.intro)
            .setText(R.id.navigation_item_read_num, book.readNum.toString())
            .setText(R.id.navigation_item_grade, String.format("NO.%d", helper.adapterPosition + 1))

        //topic 更新数量
        var topic = ""
        // With zero or negative updates the text is set to empty, so a recycled row's old hint is
        // cleared.
        if (book.updateNum > 0) {
            topic = String.format(helper
                    .itemView.context.getString(R.string.navigation_update_number_hint), book.updateNum)
        }
        helper.setText(R.id.navigation_item_episode_count, topic)


        // The first three positions each get their own badge colour, and every later position
        // shares the fourth.
        helper.setBackgroundColor(
            R.id.navigation_item_grade,
            Color
                    .parseColor(
                        when (helper.adapterPosition) {
                            0 -> "#FF83A9"
                            1 -> "#EFE518"
                            2 -> "#75DEA1"
                            else -> "#BDBDBD"
                        }))

        //标签组
        val labelGroup = helper.getView<View>(R.id.navigation_label_group)

        // The group is reset and both label views are hidden first, so a recycled row never shows
        // a previous book's labels.
        labelGroup.visibility = View.INVISIBLE
        helper.setGone(R.id.navigation_item_label, false)
        helper.setGone(R.id.navigation_item_label_two, false)
        if (book.labels.isEmpty() || book.labels.isBlank()) {
            labelGroup.visibility = View.INVISIBLE
            return
        }
        // Only the first two parts are shown, each styled by LabelStyle.of on its own text: for
        // "A|B|C" the views show A and B, and C is dropped.
        val label = book.labels.split("|")
        labelGroup.visibility = View.VISIBLE
        label.forEachIndexed { index, s ->
            when (index) {
                0 -> {
                    helper.setGone(R.id.navigation_item_label, true)
                    val text: TextView = helper.getView(R.id.navigation_item_label)
                    text.text = s
                    ViewBinder.bind(helper.getView(R.id.navigation_item_label),
                            LabelFormatter.LabelStyle.of(s))
                }
                1 -> {
                    helper.setGone(R.id.navigation_item_label_two, true)
                    val text2 = helper.getView<TextView>(R.id.navigation_item_label_two)
                    text2.text = s
                    ViewBinder.bind(helper.getView(R.id.navigation_item_label_two),
                            LabelFormatter.LabelStyle.of(s))
                }
            }
        }
    }
}
