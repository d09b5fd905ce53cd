/*
 * Hosts a ViewPager2 carousel of recommended books in a self-inflating frame. Callers set
 * bookDetailViewPagerInfo and then call setupViewPager. That call wires the adapter, padding and
 * the transformer, and jumps to the current book. transformPage scales and shifts pages by their
 * position. setCurrentPage lets other code move the pager, and page changes report out through
 * listenerSelect.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorteno.app.ui.bookdetail.topfans.BookDetailTopAdapter
import app.binding.BookDetailItemTopBinding
import dmw.comicworld.app.R
import app.model.BookDetailViewPagerInfo
import app.model.RecommendBook
import util.findIndex

@SuppressLint("ViewConstructor")
class DetailTopViewPagerItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Receives the selected page position on every page change.
     */
    var listenerSelect: ((Int) -> Unit)? = null

    var listener: ((Boolean) -> Unit)? = null

    lateinit var bookDetailViewPagerInfo: BookDetailViewPagerInfo

    /**
     * Side padding is 14.9% of screen width: on a 1080 px screen that is 160.92, which toInt
     * truncates to 160 px.
     */
    private val padding: Float by lazy { resources.displayMetrics.widthPixels * 0.149f }

    /**
     * Pull-in distance is 12.8% of screen width, 138.24 px on a 1080 px screen, and is scaled by
     * page position in transformPage.
     */
    private val offset: Float by lazy { resources.displayMetrics.widthPixels * 0.128f }

    /**
     * The same listener type, built with this view, serves as page transformer here and as item
     * click listener in setupViewPager.
     */
    private val pageTransformer = DetailTopViewPagerListener(this)

    private val bookDetailRecommendAdapter: BookDetailTopAdapter by lazy { BookDetailTopAdapter() }

    private val binding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_top_viewpager, this, false)
            .apply {
                this@DetailTopViewPagerItem.addView(this)
            }
            .run(BookDetailItemTopBinding::bind)
    }

    /**
     * Reads bookDetailViewPagerInfo, so it must be set first.
     */
    fun setupViewPager() {
        binding.bookDetailTopPager.apply {
            setPageTransformer(pageTransformer)
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                setPadding(
                    padding.toInt(), 0,
                    padding.toInt(), 0
                )
                clipToPadding = false
            }
        }
        with(binding.bookDetailTopPager) {
            adapter = bookDetailRecommendAdapter
            bookDetailRecommendAdapter.setList(bookDetailViewPagerInfo.recommendBooks)
            bookDetailViewPagerInfo.recommendBooks?.let {
                // Jumps without animation to the book whose id equals the current book id parsed
                // as an Int; a non-numeric id gives null, which matches no book.
                setCurrentItem(it.findIndex { it.id == bookDetailViewPagerInfo.bookId?.toIntOrNull() }, false)
            }
            bookDetailRecommendAdapter.setOnItemClickListener(DetailTopViewPagerListener(this@DetailTopViewPagerItem))
            // Each call registers a further callback.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    listenerSelect?.invoke(position)
                }
            })
        }
    }

    companion object {

        @JvmStatic
        fun transformPage(item: DetailTopViewPagerItem, page: View, position: Float) {
            // Scale shrinks 0.2 per unit of distance from the centre: position 0.5 or -0.5 gives
            // 0.9, position 1 gives 0.8. Beyond 1 it stays at 0.8, while below -1 it keeps
            // shrinking, so -2 gives 0.6.
            val scaleFactor = if (position > 1) {
                0.8f
            } else if (position < 0) {
                0.2f * position + 1
            } else {
                -0.2f * position + 1
            }
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
            // Shifts pages toward the centre in proportion to position: with offset 138.24, a page
            // at position 1 moves 138.24 px left.
            page.translationX = -item.offset * position
        }

        @JvmStatic
        fun setCurrentPage(item: DetailTopViewPagerItem, index: Int) {
            // Scrolls only when the index differs, so repeat calls for the current page do not
            // restart a smooth scroll.
            if (item.binding.bookDetailTopPager.currentItem != index) {
                item.binding.bookDetailTopPager.setCurrentItem(index, true)
            }
        }
    }
}

/** The id of the book whose page this is, and a pager book's id, as setupViewPager reads them. */
private val BookDetailViewPagerInfo.bookId get() = currentBookId
private val RecommendBook.id get() = bookId
