/*
 * Model for the lite book list row, wired like the other home book rows: bindProps sets the seven
 * props, afterPropsSet calls bindData() and clearListeners nulls the three callbacks on unbind.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context

/**
 * Epoxy's generated model for BookListLiteItem.
 */
class BookListLiteItemModel : HomeBookItemModel<BookListLiteItem>() {
    override fun createView(context: Context) = BookListLiteItem(context)

    override fun bindProps(view: BookListLiteItem) {
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        view.listener = listener
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
    }

    override fun afterPropsSet(view: BookListLiteItem) = view.bindData()

    /**
     * Only the listeners are cleared; book, recommend and sensorData stay on the view until the
     * next bind overwrites them.
     */
    override fun clearListeners(view: BookListLiteItem) {
        view.listener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }
}
