/*
 * Keeps the discount book list and rebuilds Epoxy models from it, with one row per book followed
 * by at most one paging footer. setBooks replaces the list, addBooks appends a page and clears
 * every footer flag, and each show method sets one flag and rebuilds. If several flags are set,
 * buildModels shows ended before failed and failed before loading. Row clicks pass the book id to
 * the listener.
 */
package com.dorteno.app.ui.home.discount

import com.airbnb.epoxy.TypedEpoxyController
import com.dorteno.app.ui.home.epoxy_models.loadMore
import com.dorteno.app.ui.home.epoxy_models.loadMoreEnded
import com.dorteno.app.ui.home.epoxy_models.loadMoreFailed
import com.dorteno.app.ui.home.more.bookMoreListItem
import com.dorteno.app.ui.home.ItemSensorData
import listener.ItemClickListener
import app.model.Book

class DiscountController : TypedEpoxyController<List<Book>>() {

    /**
     * Every setData call passes this same list, so the rows reflect all pages loaded so far.
     */
    private val totalBooks = ArrayList<Book>()
    private var bookItemClickedListener: ItemClickListener? = null

    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    var showLoadMore = false

    fun setBooks(books: List<Book>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<Book>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    /**
     * Only clears the flags, so the footer changes on screen only after a later setData call, as
     * addBooks makes.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setOnBookItemClickedListener(listener: ItemClickListener?) {
        bookItemClickedListener = listener
    }

    override fun buildModels(data: List<Book>) {
        data.forEach {
            bookMoreListItem {
                id("bookMoreListItem ${it.id}")
                book(it)
                // indexOf returns the first equal book, so a duplicated book reports the position
                // of its earlier copy.
                sensorData(ItemSensorData(it.id.toString(), data.indexOf(it), data.indexOf(it)))
                listener { book, _ ->
                    bookItemClickedListener?.invoke(book.id.toString(), null, null, null)
                }
            }
        }
        when {
            showLoadMoreEnded -> loadMoreEnded {
                id("loadMoreEnded")
            }
            showLoadMoreFailed -> loadMoreFailed {
                id("loadMoreFailed")
            }
            showLoadMore -> {
                loadMore {
                    id("loadMore")
                }

            }
        }
    }

    companion object {
        const val TAG = "DiscountController"
    }
}
