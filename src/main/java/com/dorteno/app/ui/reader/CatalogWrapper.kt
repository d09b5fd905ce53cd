/*
 * Wraps a loaded chapter list in a success resource. An empty list is still reported as success.
 */
package com.dorteno.app.ui.reader

import model.CatalogChapter
import app.result.ComponentResource
import app.result.SuccessState

object CatalogWrapper : (List<CatalogChapter>) -> ComponentResource<List<CatalogChapter>> {
    override fun invoke(chapters: List<CatalogChapter>) = ComponentResource(SuccessState, chapters)
}
