/*
 * Model for the small book list row: bind hands over book, recommend, sensor data and callbacks,
 * the post-bind step calls bindData(), and unbind detaches every callback from the recycled view.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context

/**
 * Epoxy's generated model for BookListSmallItem.
 */
class BookListSmallItemModel : HomeBookItemModel<BookListSmallItem>() {
    override fun createView(context: Context) = BookListSmallItem(context)

    /**
     * Props are assigned here before afterPropsSet, which handlePostBind runs only after bind
     * returns.
     */
    override fun bindProps(view: BookListSmallItem) {
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        view.listener = listener
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
    }

    override fun afterPropsSet(view: BookListSmallItem) = view.bindData()

    override fun clearListeners(view: BookListSmallItem) {
        view.listener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }
}
