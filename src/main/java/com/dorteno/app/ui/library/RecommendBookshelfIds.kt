/*
 * Maps shelf entries to their book ids, keeping order and any duplicates.
 */
package com.dorteno.app.ui.library

import app.model.ExtendBookShelf

object RecommendBookshelfIds : (List<ExtendBookShelf>) -> List<Int> {
    override fun invoke(p1: List<ExtendBookShelf>): List<Int> {
        return p1.map { it.book.bookId }
    }
}
