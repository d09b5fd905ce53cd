/*
 * Opens the reader at the clicked row's chapter, which is looked up by position in the adapter's
 * list. A book id that is not numeric is sent as 0, with source "catalog".
 */
package com.dorteno.app.ui.bookdetail.index

import android.view.View
import android.widget.AdapterView
import app.bridge.AppBridge

class CatalogItemClickListener(
    private val fragment: BookIndexFragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val items = fragment.mAdapter.chapters
        val chapterId = items[position].id
        AppBridge.openReader(
            fragment.requireContext(),
            fragment.bookId.toIntOrNull() ?: 0,
            chapterId,
            "catalog"
        )
    }
}
