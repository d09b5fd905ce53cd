/*
 * Holds a fixed comment-section title; its only work is inflating the title layout and attaching
 * it to this FrameLayout, once, on the first bindTitle call.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DetailCommentBinding
import dmw.comicworld.app.R

class DetailCommentTitleItem(context: Context) : FrameLayout(context, null, 0) {
    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_comment_title, this, false)
        addView(view)
        DetailCommentBinding.bind(view)
    }

    fun bindTitle() {
        // Reading the binding inflates the title layout.
        binding
    }
}
