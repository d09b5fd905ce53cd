package com.dorteno.app.ui.search

import app.model.SearchBook
import com.airbnb.epoxy.TypedEpoxyController
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener

/**
 * The books whose names match the text being typed, the matching words coloured, and under them a
 * row for the typed text itself. A tap on a book searches its name (click type 1).
 */
class BooksByNameController : TypedEpoxyController<List<SearchBook>>() {

    private var keyword = ""

    private var listener: EpoxyOnItemClickListener? = null

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        this.listener = listener
    }

    /** The books found for [keyword]. */
    fun setCurData(keyword: String, books: List<SearchBook>) {
        this.keyword = keyword
        setData(books)
    }

    fun clearData() {
        keyword = ""
        setData(emptyList())
    }

    override fun buildModels(data: List<SearchBook>) {
        data.forEach { book ->
            searchBookByNameItem {
                id("searchBookByName ${book.bookId}")
                book(book)
                bookName(keyword)
                clickAction { listener?.onClick(1, it.name, null, null) }
            }
        }
        if (data.isNotEmpty()) {
            searchBookFooterItem {
                id("searchBookFooter")
                bookName(keyword)
            }
        }
    }
}
