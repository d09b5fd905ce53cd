/*
 * Builds the genre book list from totalBooks, the books loaded so far. setBooks replaces them,
 * addBooks appends a page and clears the footer flags, and the show methods raise one flag; each
 * then hands totalBooks to setData, which triggers buildModels. There every book becomes a
 * BookGenreListItem, followed by at most one footer, with item clicks, tag clicks and visibility
 * events routed to the listeners the screen registers.
 */
package com.dorteno.app.ui.genre.more

import com.airbnb.epoxy.TypedEpoxyController
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.epoxy_models.loadMore
import com.dorteno.app.ui.home.epoxy_models.loadMoreEnded
import com.dorteno.app.ui.home.epoxy_models.loadMoreFailed
import listener.ItemClickListener
import app.model.SearchBook

class GenreMoreController : TypedEpoxyController<List<SearchBook>>() {

    companion object {
        const val TAG = "DiscountController"
    }

    private var bookItemClickedListener: ItemClickListener? = null

    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    private fun onItemVisibleChangeListener(isVisible:Boolean, sensorData: ItemSensorData){
        bookItemVisibleChangeListener?.invoke(isVisible, sensorData)
    }

    private val totalBooks: MutableList<SearchBook> = mutableListOf()
    var showLoadMore: Boolean = false

    var mFlItemClick:((String)->Unit)? = null


    private var showLoadMoreEnded: Boolean = false

    private var showLoadMoreFailed: Boolean = false

    /**
     * Unlike addBooks, this leaves the footer flags as they were.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    /**
     * This does not rebuild by itself; the next setData call picks up the cleared flags.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    fun setOnBookItemClickedListener(bookItemClickedListener: ItemClickListener?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?){
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }


    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }


    override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { index, book ->
            bookGenreListItem {
                // The model id derives from bookId, so a row keeps its identity across rebuilds as
                // pages are added.
                id("bookGenreListItem ${book.bookId}")
                book(book)
                // indexInPage and recommendIndex are positions in the whole accumulated list, so
                // the first book of a second 20-book page gets 20.
                sensorData(
                    ItemSensorData(
                        bookId = book.bookId.toString(),
                        indexInGroup = 0,
                        indexInPage = index,
                        recommendIndex = index,
                        recommendId = "0",
                        traceId = book.traceId
                    )
                )
                // Only the book id is forwarded, as a string; the other three ItemClickListener
                // arguments are null.
                listener { book ->
                    bookItemClickedListener?.invoke(book.bookId.toString(), null, null, null)
                }
                flItemClick {
                    mFlItemClick?.invoke(it)
                }
                visibleChangeListener { b, itemSensorData -> onItemVisibleChangeListener(b, itemSensorData) }
            }
        }
        // When several flags are set, ended wins over failed and failed over loading; for example,
        // showLoadMoreEnded after showLoadMore shows only the ended footer.
        if (showLoadMoreEnded) {
            loadMoreEnded {
                id("loadMoreEnded")
            }
        } else if (showLoadMoreFailed) {
            loadMoreFailed {
                id("loadMoreFailed")
            }
        } else if (showLoadMore) {
            loadMore {
                id("loadMore")
            }
        }
    }


}
