package com.dorteno.app.ui.home

import app.model.Book
import app.model.StoreRecommend

/**
 * Told when a book item of the home feed is tapped: the book, the section it stands in, an extra
 * tag for the analytics and the item's sensor data; the items pass what they hold.
 */
fun interface ItemClickListener {
    fun onClick(book: Book, recommend: StoreRecommend?, extra: String?, sensorData: ItemSensorData?)

    fun onClick(book: Book, recommend: StoreRecommend) = onClick(book, recommend, null, null)

    operator fun invoke(book: Book, sensorData: ItemSensorData) = onClick(book, null, null, sensorData)
}
