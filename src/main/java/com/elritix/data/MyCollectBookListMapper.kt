/*
 * Converts a LibraryBookListModel into a LibraryBookList, with one LibraryListDetail for each
 * entry of its list, in the same order.
 */
package com.elritix.data

import com.elritix.data.network.model.LibraryBookListModel
import app.model.BookListInfo
import app.model.LibraryBookList
import model.LibraryListDetail

internal object MyCollectBookListMapper : (LibraryBookListModel) -> LibraryBookList {
    override fun invoke(it: LibraryBookListModel): LibraryBookList {
        // Each info is rebuilt positionally as id, userId, name, description, collectCount,
        // bookCount, which must follow BookListInfo's parameter order; books passes through
        // without conversion, and an empty list gives an empty LibraryBookList.
        return LibraryBookList(
            it.list.map { model ->
                LibraryListDetail(
                    info = BookListInfo(
                        model.info.id,
                        model.info.userId,
                        model.info.name,
                        model.info.description,
                        model.info.collectCount,
                        model.info.bookCount
                    ),
                    books = model.books
                )
            })
    }
}
