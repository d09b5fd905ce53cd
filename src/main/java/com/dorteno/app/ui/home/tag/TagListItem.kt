/*
 * A book list row that inflates its layout on first use, fills it from book, and tells listeners
 * about clicks and visibility events. Callers must set book before bindBook or events 5 and 6,
 * because reading the lateinit property before that throws. Tag chips are rebuilt on each bind,
 * reusing TextViews from the previous bind through viewPool.
 */
package com.dorteno.app.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorteno.app.ui.genre.more.MultiClickListener
import app.binding.SearchBookItemBinding
import dmw.comicworld.app.R
import app.model.SearchBook as Book2
import image.CenterCropOptions
import java.util.Objects

// ─────────────────────────────────────────────────────────────────────────────
//  TagListItem – 书籍列表项视图
// ─────────────────────────────────────────────────────────────────────────────

class TagListItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Holds tag views taken out of the chip container so later binds can reuse them instead of
     * inflating new ones.
     */
    private val viewPool: ArrayDeque<View> = ArrayDeque()

    lateinit var book: Book2

    var listener:              ((Book2) -> Unit)?         = null
    var visibleChangeListener: ((Boolean, Book2) -> Unit)? = null
    var flItemClick:           ((String) -> Unit)?         = null

    // ── View Binding（懒加载）────────────────────────────────────
    private val binding: SearchBookItemBinding by lazy {
        // The row is inflated with attachToRoot false and then added by hand, so it becomes a
        // child of this FrameLayout and the binding wraps it.
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_search_tag_list, this, false)
        addView(view)
        SearchBookItemBinding.bind(view)
    }

    // ── 调试 dump ────────────────────────────────────────────────
    fun logBinding() {
        // Reading binding here forces the lazy inflation if it has not happened yet.
        val root = binding.root
        System.identityHashCode(this)
        Objects.toString(root)
    }

    // ── 可见性事件分发 ────────────────────────────────────────────
    fun dispatchEvent(event: Int) {
        when (event) {
            // Event 0 uses rootView and never touches binding, so it does not inflate the layout.
            0 -> Objects.toString(rootView)

            1, 2, 3, 4 -> Objects.toString(binding.root)

            5 -> {
                // Events 5 and 6 pass true or false, together with the current book, to
                // visibleChangeListener.
                visibleChangeListener?.invoke(true, book)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, book)
                Objects.toString(binding.root)
            }
        }
    }

    // ── 绑定书籍数据 ─────────────────────────────────────────────
    fun bindBook() {
        binding.searchItemBookName.text  = book.name
        binding.searchItemBookIntro.text = book.intro

        // A score of 0 or below hides the rating, though its text is still set; a score of 8.46 is
        // shown as "8.5".
        binding.searchItemCollect.visibility = if (book.score > 0) View.VISIBLE else View.GONE
        binding.searchItemCollect.text       = "%.1f".format(book.score)

        // Only status 2 gets the completed label and its background; any other status gets empty
        // text and a transparent background.
        binding.searchItemBookState.text       = if (book.status == 2)
            context.resources.getString(R.string.ranking_compelete) else ""
        binding.searchItemBookState.setBackgroundResource(
            if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)

        // The placeholder shows while the cover loads, and the error drawable replaces it if
        // loading fails.
        Glide.with(binding.searchItemBookCover)
            .load(book.cover?.vert)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover))
            .apply(CenterCropOptions.create())
            .into(binding.searchItemBookCover)

        // Mode 2 makes a click on the row pass book to listener.
        setOnClickListener(TagClickListener(this, 2))

        // ── 标签列表：先回收再添加 ────────────────────────────────
        val fl = binding.searchItemBookFl
        if (book.tags.isNotBlank()) {
            fl.visibility = View.VISIBLE
            // tags is the comma-split list, so "a,b" gives ["a", "b"].
            val tags    = listOf(book.tags.split(","))[0]

            // The existing chips move into the pool before the container is cleared, so they can
            // be reused below.
            viewPool.addAll(fl.children)
            fl.removeAllViews()

            tags.forEachIndexed { _, text ->
                if (text.isBlank()) return@forEachIndexed
                // At most five chips are added; once the container holds five, later tags are
                // skipped.
                if (fl.childCount > 4) return@forEachIndexed

                // A pooled view is reused when one is available; otherwise a new one is inflated
                // with the container's layout params but not attached.
                val view = viewPool.removeFirstOrNull() as TextView?
                    ?: (LayoutInflater.from(context)
                        .inflate(R.layout.ranking_item_book_tab, fl, false) as TextView)

                view.text = text
                // Each chip gets a click listener built with its own tag text.
                view.setOnClickListener(MultiClickListener(3, this, text))
                fl.addView(view)
            }
        } else {
            // A blank tags string hides the container and leaves its old children in place.
            fl.visibility = View.GONE
        }
    }
}
