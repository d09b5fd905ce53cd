package com.dorteno.app.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.binding.SearchItemBinding
import app.model.SearchBook
import com.bumptech.glide.Glide
import com.dorteno.app.ui.genre.more.MultiClickListener
import dmw.comicworld.app.R
import image.CenterCropOptions

/**
 * One book of the search results: cover, name, category, score, the completed label and up to
 * five of its tags. A tap on the row goes to [listener] with the book and the row, a tap on a tag
 * to [flItemClick] with the tag.
 */
class SearchResultItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: SearchBook

    var listener: ((SearchBook, View) -> Unit)? = null

    var flItemClick: ((String) -> Unit)? = null

    var visibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null

    /** Tag views taken off the tag row, reused on the next bind. */
    val base = ArrayDeque<View>()

    private val binding: SearchItemBinding by lazy {
        SearchItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.search_item, this, false).also { addView(it) }
        )
    }

    /** Runs after the props are set. */
    fun onBind() {
        Glide.with(binding.searchItemBookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(CenterCropOptions.create())
            .into(binding.searchItemBookCover)
        binding.searchItemBookName.text = book.name
        binding.searchItemBookCategory.text = book.category
        binding.searchItemBookScore.isVisible = book.score > 0
        binding.searchItemBookScore.text = "%.1f".format(book.score)
        // Only status 2 (completed) gets the label.
        binding.searchItemBookState.text =
            if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.searchItemBookState.setBackgroundResource(
            if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent
        )
        val fl = binding.searchItemBookFl
        if (book.tags.isNotBlank()) {
            fl.isVisible = true
            base.addAll(fl.children)
            fl.removeAllViews()
            book.tags.split(",").forEach { tag ->
                if (tag.isNotBlank() && fl.childCount <= 4) {
                    val child = base.removeFirstOrNull() as TextView?
                        ?: LayoutInflater.from(context).inflate(R.layout.ranking_item_book_tab, fl, false) as TextView
                    child.text = tag
                    child.setOnClickListener(MultiClickListener(10, this, tag))
                    fl.addView(child)
                }
            }
        } else {
            fl.isVisible = false
        }
        setOnClickListener { listener?.invoke(book, it) }
    }

    /** Epoxy's visibility states: 5 (partly seen) and 6 (no longer partly seen) reach the listener. */
    fun onVisibilityState(state: Int) {
        when (state) {
            5 -> visibleChangeListener?.invoke(true, book)
            6 -> visibleChangeListener?.invoke(false, book)
        }
    }

    /** Inflates the row before it is first measured for visibility. */
    fun onVisible() {
        binding.root
    }
}
