/*
 * Displays a section title: bindTitle writes the given string into a layout that is inflated and
 * attached to this FrameLayout the first time the binding is used.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookDetailItemBinding
import dmw.comicworld.app.R

class DetailTitleItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_title, this, false)
        addView(view)
        BookDetailItemBinding.bind(view)
    }

    fun bindTitle(title: String) {
        binding.itemBookDetailTitle.text = title
    }

}
