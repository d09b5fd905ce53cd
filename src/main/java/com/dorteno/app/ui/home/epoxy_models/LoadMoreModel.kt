/*
 * An Epoxy model that inflates home_load_more, with an empty subclass LoadMoreModel_ that both
 * ModelCollector extensions build.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import dmw.comicworld.app.R

/**
 * Footer shown while the next page is loading.
 */
open class LoadMoreModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.home_load_more
}

class LoadMoreModel_ : LoadMoreModel()

/**
 * Each call adds one new model after running the caller's initializer on it.
 */
fun ModelCollector.loadMore(modelInitializer: LoadMoreModel_.() -> Unit) {
    add(LoadMoreModel_().apply(modelInitializer))
}

fun ModelCollector.loadMoreModel(modelInitializer: LoadMoreModel_.() -> Unit) {
    add(LoadMoreModel_().apply(modelInitializer))
}
