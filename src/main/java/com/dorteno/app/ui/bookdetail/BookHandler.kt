/*
 * Handles each Book the detail screen receives: stores it in fragment.user, may seed the top
 * pager, then shows the content and passes the book to the controller.
 */
package com.dorteno.app.ui.bookdetail

import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.RecommendBook
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject

class BookHandler(private val fragment: BookDetailFragment) : (Book) -> Unit {
    override fun invoke(it: Book) {
        // Report the details view only for the first book received
        if (fragment.user == null) {
            val properties = JSONObject()
            properties.put("source_page", fragment.sourcePage)
            properties.put("book_id", fragment.bookId)
            properties.put("book_status", it.status.toString())
            properties.put("is_preview_page", false)
            SensorsAnalytics.saInstance.track("view_book_details", properties)
        }
        // Assigned after the null check, so later deliveries skip the tracking.
        fragment.user = it
        // With no recommendId and a blank rankType, the pager holds only this book, using an empty
        // cover URL when cover or vert is null.
        if (fragment.recommendId == 0 && fragment.rankType.isBlank()) {
            fragment.controller.setTopBooks(
                BookDetailViewPagerInfo(
                    fragment.bookId,
                    listOf(RecommendBook(it.cover?.vert ?: "", it.id))
                )
            )
        }
        fragment.statusLayoutController.showContent()
        fragment.controller.setBook(it)
    }
}
