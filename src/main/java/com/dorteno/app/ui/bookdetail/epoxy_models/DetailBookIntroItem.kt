/*
 * Shows a book's intro in a foldable text view inside this FrameLayout and mirrors the text's fold
 * state onto the arrow's selected state; book must be set before bindIntro.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookDetailDescBinding
import dmw.comicworld.app.R
import app.model.Book

class DetailBookIntroItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book
    var listener: ((Boolean) -> Unit)? = null

    /**
     * Inflated and attached once, on first access, then reused by every later bind.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_book_intro, this, false)
        addView(view)
        BookDetailDescBinding.bind(view)
    }

    fun bindIntro() {
        // An empty intro falls back to the no-intro string resource.
        binding.descText.text =
            book.intro.ifEmpty { context.getString(R.string.detail_no_intro) }
        binding.descText.setFoldListener { selected ->
            binding.descArrow.isSelected = selected
        }
    }
}
