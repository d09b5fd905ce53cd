/*
 * Switches the side panel to bookmarks, mirroring TabContentListener: it hides the catalog list,
 * shows bookMarkView and selects tableMark.
 */
package com.dorteno.app.ui.reader

import androidx.core.view.isVisible

class TableMarkListener(private val fragment: ReaderFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        val binding = fragment.readerBinding()
        binding.readerCatalogRefresh.isVisible = false
        binding.bookMarkView.isVisible = true
        binding.tableContent.isSelected = false
        binding.tableMark.isSelected = true
    }

}
