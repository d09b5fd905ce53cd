/*
 * Holds a horizontal RecyclerView of book covers and titles inside a NestedScrollableHost. init
 * builds the list with spacing and no item animator. refresh reads the books from recommend,
 * computes a diff against the adapter's current data and applies it. When there are books, it also
 * returns the list to the start. recommend must be assigned before refresh.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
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
import elritix.io.component.widget.NestedScrollableHost

class HorizontalScroller(context: Context, attrs: AttributeSet?) : NestedScrollableHost(context, attrs) {
    var listener: ((String, StoreRecommend) -> Unit)? = null

    lateinit var recommend: StoreRecommend

    /**
     * The list is built with the same attrs as this host, so attributes from the layout apply to
     * it as well.
     */
    private val recyclerView = RecyclerView(context, attrs)

    private val adapter = Adapter(R.layout.item_channel_free_book)

    private val itemTouchListener by lazy { HorizontalScrollerClickListener(this) }

    init {
        addView(recyclerView)

        recyclerView.adapter = adapter
        // With no item animator, diff updates change the rows in place without any change
        // animation.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        val spaceDecoration = MarginOffset().apply {
            start = 12
            top = 0
            end = 12
            bottom = 0
        }
        recyclerView.addItemDecoration(SpacingDecoration(spaceDecoration))

        recyclerView.clipToPadding = true
    }

    fun removeTouchListener() {
        adapter.setOnItemClickListener(null)
    }

    fun refresh() {
        // Setting the listener again on each refresh keeps a single registration.
        adapter.setOnItemClickListener(itemTouchListener)

        val bookList = recommend.books
        // The diff compares the adapter's current list with the new books, with move detection
        // turned on. The adapter then gets its own copy from toMutableList, so later changes to
        // recommend.books do not alter what the adapter holds.
        val diffCallback = ItemDiffCallback(adapter.data, bookList, 0)
        adapter.setDiffNewData(DiffUtil.calculateDiff(diffCallback, true), bookList.toMutableList())
        // This scroll runs only for a non-empty list, so an empty result leaves the position as it
        // is.
        if (recommend.books.isNotEmpty()) {
            recyclerView.scrollToPosition(0)
        }
    }

    class Adapter(layoutId: Int) : BaseQuickAdapter<Book, BaseViewHolder>(layoutId) {
        override fun convert(helper: BaseViewHolder, item: Book) {
            helper.getView<ImageView>(R.id.item_ranking_book_cover).let {
                Glide.with(it)
                    .load(item.cover?.vert)
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
                    .apply(CenterCropOptions.create())
                    .into(it)
            }
            helper.setText(R.id.item_ranking_book_title, item.name)
        }
    }
}
