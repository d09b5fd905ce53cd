/*
 * Predicate that passes a Recommend only when its books list has entries.
 */
package com.dorteno.app.ui.library

import app.model.Recommend

object RecommendDialogBooksNotEmpty : (Recommend) -> Boolean {
    override fun invoke(p1: Recommend): Boolean {
        return p1.books.isNotEmpty()
    }
}
