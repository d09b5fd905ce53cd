/*
 * Footer model for the end of paging, inflated from a layout; the two ModelCollector extensions
 * are equal ways to add one, configured by the caller's block.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import dmw.comicworld.app.R

/**
 * Footer shown once every page has been loaded.
 */
open class LoadMoreEndedModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.home_load_more_ended
}

class LoadMoreEndedModel_ : LoadMoreEndedModel()

/**
 * The block runs before add, so it sets the id and other attributes first.
 */
fun ModelCollector.loadMoreEnded(modelInitializer: LoadMoreEndedModel_.() -> Unit) {
    add(LoadMoreEndedModel_().apply(modelInitializer))
}

fun ModelCollector.loadMoreEndedModel(modelInitializer: LoadMoreEndedModel_.() -> Unit) {
    add(LoadMoreEndedModel_().apply(modelInitializer))
}
