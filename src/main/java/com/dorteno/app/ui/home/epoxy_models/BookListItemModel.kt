/*
 * Binds a book list row: bindProps copies the props, including listeners even when null, then the
 * view's bindData() runs after validation, and unbind strips the listeners before reuse.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context

/**
 * Epoxy's generated model for BookListItem.
 */
class BookListItemModel : HomeBookItemModel<BookListItem>() {
    override fun createView(context: Context) = BookListItem(context)

    override fun bindProps(view: BookListItem) {
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        view.listener = listener
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
    }

    /**
     * Runs from handlePostBind, so the view sees every prop set above.
     */
    override fun afterPropsSet(view: BookListItem) = view.bindData()

    override fun clearListeners(view: BookListItem) {
        view.listener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }
}
