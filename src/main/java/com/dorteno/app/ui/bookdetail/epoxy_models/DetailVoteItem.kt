/*
 * Declares an abstract frame layout with a private vote ticket binding, inflated lazily with no
 * parent, so the inflated view is not attached to this frame.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookVoteTicketBinding
import dmw.comicworld.app.R

abstract class DetailVoteItem protected constructor() : FrameLayout(null) {
    private val binding: BookVoteTicketBinding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_vote_ticket, null, false)
            .run(BookVoteTicketBinding::bind)
    }
}
