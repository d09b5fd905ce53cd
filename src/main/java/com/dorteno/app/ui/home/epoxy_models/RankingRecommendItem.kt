/*
 * Shows ranked books in a horizontal grid of five rows inside a NestedScrollableHost, with a snap
 * helper on the list. refresh diffs the adapter's current data against recommend.books and applies
 * the new list without resetting the scroll position. Each cell shows the cover, title, category
 * and a score that appears only when it is above zero. It also shows a rank number taken from its
 * adapter position, and positions 0 to 2 get their own badges and score colour.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.internal.MarginOffset
import decoration.SpacingDecoration
import dmw.comicworld.app.R
import image.CenterCropOptions
import app.model.Book
import app.model.StoreRecommend
import app.state.GravitySnapHelper
import elritix.io.component.widget.NestedScrollableHost

class RankingRecommendItem(context: Context, attrs: AttributeSet?) : NestedScrollableHost(context, attrs) {

    var listener: ((String, StoreRecommend) -> Unit)? = null

    lateinit var recommend: StoreRecommend

    private val recyclerView = RecyclerView(context, attrs)

    private val adapter = Adapter(R.layout.home_trending_item_book)

    private val itemTouchListener by lazy { RankingRecommendItemClickListener(this) }

    init {
        addView(recyclerView)

        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null

        // With 5 spans in horizontal mode, items fill each column from top to bottom before moving
        // right. Positions 0 to 4 form the first column, so position 7 lands in the second column,
        // third row.
        recyclerView.layoutManager = GridLayoutManager(
            context, 5,
            RecyclerView.HORIZONTAL, false
        )
        val spaceDecoration = MarginOffset().apply {
            start = 12
            top = 0
            end = 20
            bottom = 16
        }

        recyclerView.addItemDecoration(SpacingDecoration(spaceDecoration))

        recyclerView.clipToPadding = true

        // The layout manager is already set by this point, so the snap helper works on the grid
        // layout.
        GravitySnapHelper(8388611, true).attachToRecyclerView(recyclerView)
    }

    fun removeTouchListener() {
        adapter.setOnItemClickListener(null)
    }

    fun refresh() {
        // Setting the listener again on each refresh keeps a single registration.
        adapter.setOnItemClickListener(itemTouchListener)

        val bookList = recommend.books
        // Unlike the single-row scroller, this refresh does not scroll back to the start after the
        // diff.
        val diffCallback = ItemDiffCallback(adapter.data, bookList, 1)
        adapter.setDiffNewData(DiffUtil.calculateDiff(diffCallback, true), bookList.toMutableList())
    }

    class Adapter(layoutId: Int) : BaseQuickAdapter<Book, BaseViewHolder>(layoutId) {
        override fun convert(helper: BaseViewHolder, item: Book) {
            helper.getView<ImageView>(R.id.item_book_iv).let {
                Glide.with(it)
                    .load(item.cover?.vert)
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
                    .apply(CenterCropOptions.create())
                    .into(it)
            }

            val titleHolder = helper.setText(R.id.item_book_title, item.name)

            val score = item.score
            // Hiding the score does not skip formatting it; a score of 7.46 is still written as
            // "7.5", and a score of 0 keeps the view hidden.
            titleHolder.setVisible(R.id.item_book_score, score > 0)
                .setText(R.id.item_book_score, "%.1f".format(score))
                .setText(R.id.item_book_sort, item.category)
                .setText(R.id.item_book_rank, "${helper.bindingAdapterPosition + 1}")
                .setBackgroundResource(
                    R.id.item_book_rank,
                    when (helper.bindingAdapterPosition) {
                        0 -> R.drawable.search_recommend_subscript_one
                        1 -> R.drawable.search_recommend_subscript_two
                        2 -> R.drawable.search_recommend_subscript_three
                        else -> R.drawable.bg_rank_solid_33020103_left4_right10
                    }
                ).setTextColor(
                    R.id.item_book_score,
                    when(helper.bindingAdapterPosition) {
                        // This uses the same top-three split as the badge, so the first three
                        // scores take one colour and all others take the second.
                        0, 1, 2 -> Color.parseColor("#FFFF9200")
                        else -> Color.parseColor("#FFA3A1A6")
                    }
                )
        }
    }
}
