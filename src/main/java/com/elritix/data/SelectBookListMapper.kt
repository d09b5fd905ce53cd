/*
 * Converts a SelectBookListModel into a SelectBookList by applying toSelectBook to each entry.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectBookListModel
import com.elritix.data.network.model.SelectBookModel
import app.mapper.toSelectBook
import model.SelectBookList

internal object SelectBookListMapper : (SelectBookListModel) -> SelectBookList {
    override fun invoke(it: SelectBookListModel): SelectBookList {
        // The method reference keeps the list's order and size, so an empty list gives an empty
        // SelectBookList.
        return SelectBookList(
            it.list.map(SelectBookModel::toSelectBook)
        )
    }
}
