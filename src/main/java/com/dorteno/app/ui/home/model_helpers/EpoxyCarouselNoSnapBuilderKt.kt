/*
 * Gives a DSL for a no-snap carousel: the block configures a new builder, and its carousel model
 * is then added to this collector and returned.
 */
package com.dorteno.app.ui.home.model_helpers

import com.airbnb.epoxy.ModelCollector
import com.dorteno.app.ui.home.epoxy_models.CarouselNoSnapModel

fun ModelCollector.carouselNoSnapBuilder(builder: EpoxyCarouselNoSnapBuilder.() -> Unit): CarouselNoSnapModel {
    val carouselBuilder = EpoxyCarouselNoSnapBuilder()
    // The block runs before add, so the model is fully configured when it is collected.
    carouselBuilder.builder()
    add(carouselBuilder.carouselNoSnapModel)
    return carouselBuilder.carouselNoSnapModel
}
