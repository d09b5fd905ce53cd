package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import dmw.comicworld.app.R

/** Epoxy's generated model of the layout book_detail_item_divider: the gap below the top tips. */
class DividerModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.book_detail_item_divider
}
