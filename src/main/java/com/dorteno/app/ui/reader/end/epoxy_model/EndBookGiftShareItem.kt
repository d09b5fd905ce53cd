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
        // GiftShareClickListener maps the three buttons to the click types the end page's item
        // click listener handles: the gift button 19 (the gift dialog), the vote button 18 (the
        // vote), share 20.
        endBookSendGift.setOnClickListener(GiftShareClickListener(this@EndBookGiftShareItem, 1))
        endBookVote.setOnClickListener(GiftShareClickListener(this@EndBookGiftShareItem, 0))
        endBookShare.setOnClickListener(GiftShareClickListener(this@EndBookGiftShareItem, 2))
    }
}
