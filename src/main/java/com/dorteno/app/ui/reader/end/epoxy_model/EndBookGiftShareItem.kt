package com.dorteno.app.ui.reader.end.epoxy_model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.comicworld.app.R
import app.binding.EndBookActionsBinding

@EpoxyModelClass(layout = R.layout.end_book_actions)
abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder<EndBookActionsBinding>() {
    @EpoxyAttribute lateinit var listener: (Int) -> Unit

    override fun EndBookActionsBinding.bind() {
        // listener receives 0 for gift, 1 for vote and 2 for share, and callers must map these
        // codes.
        endBookSendGift.setOnClickListener { listener(0) }
        endBookVote.setOnClickListener { listener(1) }
        endBookShare.setOnClickListener { listener(2) }
    }
}
