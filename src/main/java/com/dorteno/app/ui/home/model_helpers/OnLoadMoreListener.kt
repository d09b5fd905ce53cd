/*
 * Contract for the side that reports whether more data exists and fetches it.
 */
package com.dorteno.app.ui.home.model_helpers

interface OnLoadMoreListener {
    fun hasMoreToLoad(): Boolean
    fun fetchMoreData()
}
