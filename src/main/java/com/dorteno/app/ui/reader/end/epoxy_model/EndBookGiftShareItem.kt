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
        // GiftShareClickListener maps the three buttons to the click types 18, 19 and 20 that the
        // end page's item click listener handles.
        endBookSendGift.setOnClickListener(GiftShareClickListener(this@EndBookGiftShareItem, 0))
        endBookVote.setOnClickListener(GiftShareClickListener(this@EndBookGiftShareItem, 1))
        endBookShare.setOnClickListener(GiftShareClickListener(this@EndBookGiftShareItem, 2))
    }
}
