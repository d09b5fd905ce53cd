package com.dorteno.app.ui.library

import app.model.Book

object SaveBooksIds : (List<Book>) -> List<Int> {
    /**
     * Maps each Book to its id, keeping order and duplicates.
     */
    override fun invoke(p1: List<Book>): List<Int> {
        return p1.map { it.id }
    }
}
