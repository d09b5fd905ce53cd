/*
 * Keeps one running list of search books and rebuilds Epoxy models from it: one row per book, then
 * at most one footer for load-more, failed or ended. addBooks appends a page and setBooks replaces
 * the list. The show* methods set a footer flag and rebuild.
 */
package com.dorteno.app.ui.home.tag

import com.airbnb.epoxy.TypedEpoxyController
import com.dorteno.app.ui.home.epoxy_models.LoadMoreEndedModel_
import com.dorteno.app.ui.home.epoxy_models.LoadMoreFailedModel_
import com.dorteno.app.ui.home.epoxy_models.LoadMoreModel_
import listener.ItemClickListener
import app.model.SearchBook as Book2

class TagListController : TypedEpoxyController<List<Book2>>() {

    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false
    /**
     * Every setData call passes this same list; buildModels reads it as data.
     */
    private val totalBooks: MutableList<Book2> = ArrayList()

    var showLoadMore: Boolean = false

    private var bookItemClickedListener: ItemClickListener? = null
    var mFlItemClick: ((tag: String) -> Unit)? = null

    fun setOnBookItemClickedListener(bookItemClickedListener: ItemClickListener?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    fun addBooks(books: List<Book2>) {
        println("addBooks: ${books.size}")
        totalBooks.addAll(books)
        // Appending a page clears all footer flags, so no footer shows until a show* method is
        // called again; setBooks leaves the flags as they are.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun setBooks(books: List<Book2>) {
        println("setBooks: ${books.size}")
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    override fun buildModels(data: List<Book2>) {
        data.forEach { book ->
            add(ChannelCategoryAdapter().apply {
                // A stable id taken from the book id lets Epoxy diff rows across rebuilds.
                id("bookMoreListItem ${book.id}")
                book(book)
                itemClickListener { item ->
                    bookItemClickedListener?.invoke(item.id.toString(), null, null, null)
                }
                flItemClick { tag ->
                    mFlItemClick?.invoke(tag!!)
                }
            })
        }

        // The flags are checked in a fixed order, ended before failed before loading. If both
        // showLoadMoreFailed and showLoadMore are true, only the failed footer is added.
        if (showLoadMoreEnded) {
            add(LoadMoreEndedModel_().id("loadMoreEnded"))
        } else if (showLoadMoreFailed) {
            add(LoadMoreFailedModel_().id("loadMoreFailed"))
        } else if (showLoadMore) {
            add(LoadMoreModel_().id("loadMoreModel"))
        }
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Each show* method sets just its own flag and leaves the others, so the order in buildModels
     * picks the footer; resetLoadMoreState clears them all.
     */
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

    companion object {
        const val TAG = "TagListController"
    }
}
