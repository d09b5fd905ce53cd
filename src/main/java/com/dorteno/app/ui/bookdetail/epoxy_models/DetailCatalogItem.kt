/*
 * Shows the latest chapter title of book in a row and forwards a tap anywhere on the row to
 * listener; book must be set before bindCatalog, or the lateinit read throws.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookDetailHeaderBinding
import dmw.comicworld.app.R
import app.model.Book

class DetailCatalogItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: Book
    var listener: (() -> Unit)? = null

    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.book_detail_catalog_item, this, false)
        addView(view)
        BookDetailHeaderBinding.bind(view)
    }

    fun bindCatalog() {
        binding.latestChapter.text = book.lastChapterTitle

        // The listener is read at click time, so it can be set after binding; when null, the tap
        // does nothing.
        binding.root.setOnClickListener {
            listener?.invoke()
        }
    }

    companion object {
        const val viewType = 0
    }
}
