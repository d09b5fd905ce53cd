/*
 * A predicate that matches a catalog chapter whose id equals the given chapter id.
 */
package com.dorteno.app.ui.reader

import model.CatalogChapter

class ChapterIdMatcher internal constructor(
    private val chapterId: Int
) : (CatalogChapter) -> Boolean {
    override fun invoke(item: CatalogChapter) = item.id == chapterId
}
