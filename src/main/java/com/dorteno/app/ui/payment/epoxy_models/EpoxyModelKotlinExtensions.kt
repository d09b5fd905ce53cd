/*
 * Lets payment screens declare rows as blocks on any ModelCollector: a fresh model is created and
 * the block runs on it, so ids and properties set inside are in place when the collector receives
 * it.
 */
package com.dorteno.app.ui.payment.epoxy_models

import com.airbnb.epoxy.ModelCollector

// Epoxy's Kotlin builders for the payment models: each adds one model set up by its initializer.

fun ModelCollector.paymentChannelItem(modelInitializer: PaymentChannelItem_.() -> Unit) {
    // apply returns the same instance, so add gets exactly the model the initializer configured.
    add(PaymentChannelItem_().apply(modelInitializer))
}

fun ModelCollector.paymentChannelTitleItem(modelInitializer: PaymentChannelTitleItem_.() -> Unit) {
    add(PaymentChannelTitleItem_().apply(modelInitializer))
}

fun ModelCollector.paymentSkuListTitleItem(modelInitializer: PaymentSkuListTitleItem_.() -> Unit) {
    add(PaymentSkuListTitleItem_().apply(modelInitializer))
}

/**
 * These three builders create PaymentSkuItemModel, PaymentFuelBagSkuItemModel and
 * PaymentDialogFooterModel directly, not an underscore-suffixed class.
 */
fun ModelCollector.paymentSkuItemModel(modelInitializer: PaymentSkuItemModel.() -> Unit) {
    add(PaymentSkuItemModel().apply(modelInitializer))
}

fun ModelCollector.paymentFuelBagSkuItemModel(modelInitializer: PaymentFuelBagSkuItemModel.() -> Unit) {
    add(PaymentFuelBagSkuItemModel().apply(modelInitializer))
}

fun ModelCollector.paymentDialogFooterModel(modelInitializer: PaymentDialogFooterModel.() -> Unit) {
    add(PaymentDialogFooterModel().apply(modelInitializer))
}
