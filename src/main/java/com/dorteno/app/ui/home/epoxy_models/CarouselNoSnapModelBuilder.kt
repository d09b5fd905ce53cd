/*
 * Builder contract for a carousel model: id, child models, padding in dp and an optional item
 * decoration, each setter returning the builder so calls chain.
 */
package com.dorteno.app.ui.home.epoxy_models

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel

/**
 * The attributes of [CarouselNoSnapModel] that its builder block sets.
 */
interface CarouselNoSnapModelBuilder {
    fun id(key: CharSequence?): CarouselNoSnapModelBuilder

    fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModelBuilder

    fun paddingDp(paddingDp: Int): CarouselNoSnapModelBuilder

    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModelBuilder
}
