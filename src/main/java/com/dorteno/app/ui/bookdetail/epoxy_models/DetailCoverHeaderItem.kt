/*
 * Fills the header of a book detail screen from book: title, trimmed category, rating, a serial
 * status label and an optional age-class icon. book must be assigned before bindBook, and the
 * binding is inflated into this FrameLayout on first use.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.work.c0_2
import app.binding.BookDetailHeaderBinding2
import dmw.comicworld.app.R
import app.model.Book

class DetailCoverHeaderItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_cover_header, this, false)
        addView(view)
        BookDetailHeaderBinding2.bind(view)
    }

    lateinit var book: Book

    var listener: (() -> Unit)? = null

    fun bindBook() {
        binding.title.text = book.title
        binding.category.text = book.category.trim()
        binding.rating.rating = book.rating

        // Visibility is reset on every bind, so a reused view never keeps state from a previous
        // book.
        binding.serialStatus.isVisible = true
        binding.line1.isVisible = true
        binding.serialStatus2.isVisible = false
        // Only a serialStatus of 2 gets the finished label and the fixed hex color; any other
        // value shows the publishing label in colorAccent.
        if (book.serialStatus == 2) {
            binding.serialStatus.text = context.getString(R.string.book_finished_briefness)
            binding.serialStatus.setTextColor(Color.parseColor("#FFAA00"))
        } else {
            binding.serialStatus.text = context.getString(R.string.book_publishing_briefness)
            binding.serialStatus.setTextColor(resources.getColor(R.color.colorAccent))
        }

        // The icon and its divider line2 are shown or hidden together, and both stay hidden for an
        // empty ageClass.
        if (book.ageClass.isNotEmpty()) {
            binding.ageClass.isVisible = true
            binding.line2.isVisible = true
            binding.ageClass.setImageResource(c0_2.h(book.ageClass))
        } else {
            binding.line2.isVisible = false
            binding.ageClass.isVisible = false
        }
    }
}
