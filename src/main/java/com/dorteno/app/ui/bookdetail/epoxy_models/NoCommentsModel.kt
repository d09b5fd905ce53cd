package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import dmw.comicworld.app.R

/** Epoxy's generated model of the layout book_detail_item_no_comments: the row shown when the book has no comments. */
class NoCommentsModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.book_detail_item_no_comments
}
