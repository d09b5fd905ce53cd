/*
 * Lets a recommendation through only when its book list is not empty.
 */
package com.dorteno.app.ui.library

import app.model.Recommend

object RecommendListFilter : Function1<Recommend, Boolean> {
    override fun invoke(recommend: Recommend) = recommend.books.isNotEmpty()
}
