/*
 * Turns graded books into placeholder shelf entries in viewModel.downloadItems, keeping type,
 * cover, name, intro, id as text, label and tag, with other fields zeroed or blank.
 */
package com.dorteno.app.ui.library

import app.model.BookInfo
import app.model.ExtendBookShelf
import app.model.GradeBook

class RequestBookGradeBookSubscriber(private val viewModel: LibraryViewModel) :
    (List<GradeBook>) -> Unit {
    override fun invoke(p1: List<GradeBook>) {
        val books = viewModel.downloadItems
        // Clearing first makes downloadItems hold only this response; RequestBookshelfSubscriber
        // reads the same list.
        books.clear()
        val map = p1.map {
            ExtendBookShelf(
                BookInfo(
                    it.type, 0, 0L, 0, 0, "", 0,
                    it.cover, it.name, it.intro, it.bookId.toString(), -1, "", 0,
                    it.label, "", 0.0f, 0.0f, 0, 0L, false, "", false, "0", 0
                ),
                0, 0, 0, "", 0L, false, false, 0L
            ).apply {
                tag = it.tag
            }
        }
        books.addAll(map)
        // An entry is dropped when its book.key matches any current shelf item's key.
        if (viewModel.items.isNotEmpty()) {
            books.removeAll(books.filter { item ->
                viewModel.items.any {
                    it.book.key == item.book.key
                }
            })
        }
        // An empty result emits nothing, so statusSubject never receives an empty list.
        if (books.isNotEmpty()) {
            viewModel.statusSubject.onNext(books)
        }
    }
}
