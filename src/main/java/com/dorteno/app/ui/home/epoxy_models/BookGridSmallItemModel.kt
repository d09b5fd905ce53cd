/*
 * Binds a small grid book cell: the base model builds it full width, bindProps copies the props,
 * then afterPropsSet runs the view's bind(), and unbind clears the three listeners.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context

/**
 * Epoxy's generated model for BookGridSmallItem.
 */
class BookGridSmallItemModel : HomeBookItemModel<BookGridSmallItem>() {
    override fun createView(context: Context) = BookGridSmallItem(context)

    override fun bindProps(view: BookGridSmallItem) {
        // addTo has already refused a null book, recommend or sensorData, so these !! rely on that
        // check.
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        view.listener = listener
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
    }

    override fun afterPropsSet(view: BookGridSmallItem) = view.bind()

    override fun clearListeners(view: BookGridSmallItem) {
        view.listener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }
}
