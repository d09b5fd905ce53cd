/*
 * Appends each end-page book it receives to the list it was given, so the list grows in the order
 * the books arrive.
 */
package com.dorteno.app.ui.reader.end

import app.model.BookInfo2 as EndPageBook

internal class EndViewModelFixEndPageBook(private val list: MutableList<EndPageBook>) : Function1<EndPageBook, Unit> {
    override fun invoke(book: EndPageBook) {
        list.add(book)
    }
}
