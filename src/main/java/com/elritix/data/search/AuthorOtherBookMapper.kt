package com.elritix.data.search

import com.facebook.appevents.k_2
import com.elritix.data.search.network.model.SearchBookModel
import searchmodel.SearchBookItem

/**
 * Maps each book in list order; an empty list gives an empty list.
 */
internal class AuthorOtherBookMapper :
    ((List<SearchBookModel>) -> List<SearchBookItem>) {
    override fun invoke(it: List<SearchBookModel>): List<SearchBookItem> {
        return it.map { k_2.Q(it) }
    }
}
