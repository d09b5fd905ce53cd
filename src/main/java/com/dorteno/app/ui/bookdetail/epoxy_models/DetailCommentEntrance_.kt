package com.dorteno.app.ui.bookdetail.epoxy_models

import dmw.comicworld.app.R

/** Epoxy's generated model for [DetailCommentEntrance]: its layout and the click listener setter. */
class DetailCommentEntrance_ : DetailCommentEntrance() {
    override fun getDefaultLayout(): Int = R.layout.hint

    fun onClick(listener: (() -> Unit)?) = apply { onMutation(); this.listener = listener }
}
