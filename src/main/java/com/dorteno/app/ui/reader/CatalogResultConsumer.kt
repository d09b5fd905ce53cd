/*
 * Publishes each catalog resource, success or error, unchanged to catalogSubject. It takes the
 * same resource type that CatalogLoadAction produces.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import model.CatalogChapter
import app.result.ComponentResource

class CatalogResultConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (ComponentResource<List<CatalogChapter>>) -> Unit {
    override fun invoke(state: ComponentResource<List<CatalogChapter>>) {
        viewModel.catalogSubject.onNext(state)
    }
}
