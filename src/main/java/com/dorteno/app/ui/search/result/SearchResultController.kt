package com.dorteno.app.ui.search.result

import app.model.SearchBook
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.TypedEpoxyController
import com.dorteno.app.ui.home.epoxy_models.loadMore
import com.dorteno.app.ui.home.epoxy_models.loadMoreEnded
import com.dorteno.app.ui.home.epoxy_models.loadMoreFailed

/**
 * The search results: one row per book found, then at most one footer (ended, failed or loading).
 * Built from its own copy of the books, so callers' lists are never held.
 */
class SearchResultController : TypedEpoxyController<List<SearchBook>>() {

    private val totalBooks: MutableList<SearchBook> = mutableListOf()

    /** Told the tapped book's id and its place in the results. */
    private var bookItemClickedListener: ((String, Any?, Any?, Int?) -> Unit)? = null

    private var mFlItemClick: ((String) -> Unit)? = null

    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    fun setOnBookItemClickedListener(listener: (String, Any?, Any?, Int?) -> Unit) {
        bookItemClickedListener = listener
    }

    fun setMFlItemClick(listener: (String) -> Unit) {
        mFlItemClick = listener
    }

    /** A new first page: the list is replaced and the footer flags cleared. */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks(): Boolean = totalBooks.isNotEmpty()

    private fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun showLoadMore() {
        resetLoadMoreState()
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        resetLoadMoreState()
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        resetLoadMoreState()
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { index, book ->
            searchResultItem {
                id("searchResultItem ${book.bookId}")
                book(book)
                listener { item, _ -> bookItemClickedListener?.invoke(item.bookId.toString(), null, null, index) }
                itemClickListener { mFlItemClick?.invoke(it) }
            }
        }
        if (data.isNotEmpty()) {
            if (showLoadMoreEnded) {
                loadMoreEnded { id("loadMoreEnded") }
            } else if (showLoadMoreFailed) {
                loadMoreFailed { id("loadMoreFailed") }
            } else if (showLoadMore) {
                loadMore { id("loadMore") }
            }
        }
    }
}

/** Adds a [SearchResultItemModel] set up by [modelInitializer], as Epoxy's generated extension does. */
fun ModelCollector.searchResultItem(modelInitializer: SearchResultItemModel.() -> Unit) {
    add(SearchResultItemModel().apply(modelInitializer))
}
