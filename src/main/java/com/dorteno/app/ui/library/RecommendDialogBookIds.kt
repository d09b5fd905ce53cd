/*
 * Extracts the id of each book in a Recommend, in order.
 */
package com.dorteno.app.ui.library

import app.model.Recommend

object RecommendDialogBookIds : (Recommend) -> List<Int> {
    override fun invoke(p1: Recommend): List<Int> {
        return p1.books.map { it.id }
    }
}
