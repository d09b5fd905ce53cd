/*
 * Shows one tag label and, once initClickListener has run, reports taps to listener with the tag
 * text.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TagBinding
import dmw.comicworld.app.R

class DetailTagItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_tag, this, false)
        addView(view)
        TagBinding.bind(view)
    }

    var listener: ((String) -> Unit)? = null

    fun bindTag(tag: String) {
        binding.tag.text = tag
    }

    fun initClickListener() {
        binding.root.setOnClickListener {
            // Reads the text shown at tap time, so after bindTag changes it, the listener set up
            // earlier reports the new tag.
            listener?.invoke(binding.tag.text.toString())
        }
    }

}
