/*
 * Switches the side panel to the table of contents by showing the catalog list, hiding
 * bookMarkView and moving the tab selection to tableContent.
 */
package com.dorteno.app.ui.reader

import androidx.core.view.isVisible

class TabContentListener(private val fragment: ReaderFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        fragment.readerBinding().readerCatalogRefresh.isVisible = true
        fragment.readerBinding().bookMarkView.isVisible = false
        fragment.readerBinding().tableContent.isSelected = true
        fragment.readerBinding().tableMark.isSelected = false
    }
}
