/*
 * Shows one ranked book row with a cover, title, category, score, rank badge and up to three tag
 * views. Callers set book and position, then call bindBook, which reads both. Tag views are kept
 * in recycledViews between binds for reuse. Taps on the row go to listener and taps on a tag go to
 * mFlItemClick.
 */
package com.dorteno.app.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.binding.ItemRankingBookBinding
import com.bumptech.glide.Glide
import dmw.comicworld.app.R
import listener.FullVisibleChangeListener
import app.model.RankingBook
import image.CenterCropOptions

class BookRankingNewItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    /**
     * Must be assigned before bindBook, or reading this lateinit property throws.
     */
    lateinit var book: RankingBook
    /**
     * Zero-based. The shown rank is position + 1, and positions 0 to 2 get the three special
     * badges.
     */
    @JvmField
    var position: Int = DEFAULT_VALUE
    var listener: ((RankingBook, Int) -> Unit)? = null
    var mFlItemClick: ((String) -> Unit)? = null
    var visibleChangeListener: FullVisibleChangeListener? = null


    /**
     * Inflates with attachToRoot false and then calls addView, so the child is added once, on the
     * first access in bindBook.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.ranking_item_book, this, false)
        addView(view)
        ItemRankingBookBinding.bind(view)
    }

    /**
     * Lives as long as this view, so tag views freed by one bind can be reused by later binds.
     */
    private val recycledViews = ArrayDeque<View>()

    fun bindBook() {
        Glide.with(binding.cover).load(book.cover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(CenterCropOptions.create()).into(binding.cover)
        binding.title.text = book.name
        binding.sort.text = book.category

        // A score of 8.0 shows "8.0", but the label is hidden when the score is 0 or below.
        binding.score.text = String.format("%.1f",book.score)
        binding.score.isVisible = book.score > 0.0
        binding.rank.text = (position + 1).toString()

        when(position)
        {
            0 -> { binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_1)}
            1 -> { binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_2)}
            2 -> { binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_3)}
            else ->{
                binding.rank.setBackgroundResource(R.drawable.bg_rank_solid_33020103_left4_right10)
            }
        }

        if (book.tags.isNotBlank()) { // 显示标签，且最多3个
            binding.flowLayout.visibility = View.VISIBLE
            val tabList = book.tags.split(",")
            binding.flowLayout.run {
                // Keep the current tag views for reuse before clearing the layout
                recycledViews.addAll(this.children)
                removeAllViews()
                // The childCount <= 2 check admits a tag only while at most two views exist, which
                // caps the tags at three. Blank entries, such as the gap in "a,,b", are skipped
                // and not counted.
                tabList.forEach { tab ->
                    if (tab.isNotBlank() && childCount <= 2) {
                        // Views that are not reused in this bind stay in the deque for the next
                        // one.
                        val view = recycledViews.removeFirstOrNull() as TextView?
                            ?: LayoutInflater.from(context)
                                .inflate(R.layout.ranking_item_book_tab, this@run, false) as TextView
                        view.text = tab
                        view.setOnClickListener {
                            mFlItemClick?.invoke(tab)
                        }
                        addView(view)
                    }
                }
            }
        } else {
            binding.flowLayout.visibility = View.GONE
        }

        // The lambda reads book and position when the click happens, so it reports the values from
        // the latest bind.
        setOnClickListener {
            listener?.invoke(book, position)
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
