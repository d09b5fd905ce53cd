/*
 * Shows a book's serial status and, when allowed, an author follow row at the end of a book.
 * Callers set book and lastPageBookInfo, then call bindStatus, which fills the texts and the
 * follow icon from those two objects. The first access to binding inflates the layout into this
 * frame. A click on the follow row calls listener, which is read at click time and can be set at
 * any point.
 */
package com.dorteno.app.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.AuthorFollowBinding
import dmw.comicworld.app.R
import app.model.Book
import app.model.LastPageBookInfo

class EndBookStatusItem constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    /**
     * Inflated with attachToRoot false and then added by hand, so the child is attached once, on
     * the first use of binding.
     */
    private val binding by lazy {
        val v = LayoutInflater.from(context).inflate(R.layout.end_book_status_layout, this, false)
        addView(v)
        AuthorFollowBinding.bind(v)
    }
    lateinit var book: Book
    lateinit var lastPageBookInfo: LastPageBookInfo

    fun bindStatus() {
        // Status 2 selects the finished strings; any other value, including 0, selects the
        // to-be-continued strings.
        binding.bookStatus.text = if (book.status == 2) {
            // finished
            context.getString(R.string.status_text_finished)
        } else {
            // to be continue
            context.getString(R.string.status_text_to_be_continue)
        }

        binding.bookStatusDesc.text = if (book.status == 2) {
            context.getString(R.string.status_text_finished_desc)
        } else {
            context.getString(R.string.status_text_to_be_continue_desc)
        }

        // author follow button
        if (lastPageBookInfo.showFollow == 1) {
            // The follow row is made visible here; when showFollow is not 1 it is hidden.
            binding.authorFollow.visibility = View.VISIBLE
            binding.authorFollowIcon.setImageResource(
                if (lastPageBookInfo.followStatus == 1) R.drawable.ic_end_book_followed
                else R.drawable.ic_end_book_follow
            )
            binding.authorFollowText.text =
                if (lastPageBookInfo.followStatus == 1) context.getString(R.string.profile_followed)
                else context.getString(R.string.profile_follow)
            binding.authorFollow.setOnClickListener {
                listener?.invoke()
            }
        } else {
            binding.authorFollow.visibility = View.GONE
        }
    }

    var listener: (() -> Unit)? = null

    companion object {
        const val defaultFlag = 0
    }
}
