package com.dorteno.app.ui.home.more

import com.airbnb.epoxy.ModelCollector

/**
 * Adds a [BookMoreListItemModel] set up by [modelInitializer], as Epoxy's generated Kotlin
 * extension for the model does.
 */
fun ModelCollector.bookMoreListItem(modelInitializer: BookMoreListItemModel.() -> Unit) {
    add(BookMoreListItemModel().apply(modelInitializer))
}
