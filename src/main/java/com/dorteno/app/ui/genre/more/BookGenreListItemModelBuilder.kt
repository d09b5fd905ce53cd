package com.dorteno.app.ui.genre.more

import com.airbnb.epoxy.ModelCollector

/**
 * Adds a [BookGenreListItemModel] set up by [modelInitializer], as Epoxy's generated Kotlin
 * extension for the model does.
 */
fun ModelCollector.bookGenreListItem(modelInitializer: BookGenreListItemModel.() -> Unit) {
    add(BookGenreListItemModel().apply(modelInitializer))
}
