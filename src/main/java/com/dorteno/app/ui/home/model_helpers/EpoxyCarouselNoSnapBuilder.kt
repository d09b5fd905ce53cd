/*
 * Collects the child models added in a builder block and passes the list to the wrapped carousel
 * model. It also forwards every CarouselNoSnapModelBuilder setter to that same model.
 */
package com.dorteno.app.ui.home.model_helpers

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.dorteno.app.ui.home.epoxy_models.CarouselNoSnapModel
import com.dorteno.app.ui.home.epoxy_models.CarouselNoSnapModelBuilder

class EpoxyCarouselNoSnapBuilder(
    internal val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel()
) : ModelCollector,
    CarouselNoSnapModelBuilder by carouselNoSnapModel {
    private val models: MutableList<EpoxyModel<*>> = mutableListOf()

    /**
     * Each add passes the whole list again, so the carousel holds every model added so far.
     */
    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        models(models)
    }
}
