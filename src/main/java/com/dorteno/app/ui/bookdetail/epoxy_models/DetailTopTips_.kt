package com.dorteno.app.ui.bookdetail.epoxy_models

import dmw.comicworld.app.R

/** Epoxy's generated model for [DetailTopTips]: its layout and the click listener setter. */
class DetailTopTips_(isOrigin: Boolean) : DetailTopTips(isOrigin) {
    override fun getDefaultLayout(): Int = R.layout.single_text

    fun onClick(listener: () -> Unit) = apply { onMutation(); this.listener = listener }
}
