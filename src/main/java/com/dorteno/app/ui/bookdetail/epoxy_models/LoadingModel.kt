package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import dmw.comicworld.app.R

/** Epoxy's generated model of the layout state_loading: the loading row shown while the book page loads. */
class LoadingModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.state_loading
}
