/*
 * Stores in currentChapterCount how many catalog chapters have status 1; for example, statuses [1,
 * 0, 1] give 2.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import model.CatalogChapter

class CatalogCountHandler internal constructor(
    private val viewModel: BookReaderViewModel
) : (List<CatalogChapter>) -> Unit {
    override fun invoke(chapters: List<CatalogChapter>) {
        viewModel.currentChapterCount = chapters.count { it.status == 1 }
    }
}
