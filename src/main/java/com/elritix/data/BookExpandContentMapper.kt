/*
 * Builds ExpandBookContent from an expand-book response by copying the id, title and desc of the
 * man and woman entries into two ExpandBookItem values.
 */
package com.elritix.data

import app.model.ExpandBook
import app.model.ExpandBookContent
import app.model.ExpandBookItem
import com.elritix.data.network.model.PersonalizedExpandBookModel

internal object BookExpandContentMapper : (PersonalizedExpandBookModel) -> ExpandBookContent {

    /**
     * No other field of the response is read.
     */
    override fun invoke(it: PersonalizedExpandBookModel): ExpandBookContent = it.run {
        ExpandBookContent(
            book = ExpandBook(
                man = ExpandBookItem(book.man.id, book.man.title, book.man.desc),
                woman = ExpandBookItem(book.woman.id, book.woman.title, book.woman.desc)
            )
        )
    }
}
