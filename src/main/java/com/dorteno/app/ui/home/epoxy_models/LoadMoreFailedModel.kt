/*
 * Footer model for a failed page load, inflated from its layout; loadMoreFailed and
 * loadMoreFailedModel both build one, apply the caller's block and add it to the collector.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import dmw.comicworld.app.R

/**
 * Footer shown when loading the next page failed.
 */
open class LoadMoreFailedModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.home_load_more_failed
}

class LoadMoreFailedModel_ : LoadMoreFailedModel()

fun ModelCollector.loadMoreFailed(modelInitializer: LoadMoreFailedModel_.() -> Unit) {
    add(LoadMoreFailedModel_().apply(modelInitializer))
}

fun ModelCollector.loadMoreFailedModel(modelInitializer: LoadMoreFailedModel_.() -> Unit) {
    add(LoadMoreFailedModel_().apply(modelInitializer))
}
