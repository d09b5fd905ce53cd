/*
 * Applies the same toBookClubList conversion as BookClubListMapper, as a separate function object.
 */
package com.elritix.data

import com.elritix.data.network.model.BookClubListModel
import app.mapper.toBookClubList
import app.model.BookClubList

internal object MyBookClubListMapper : (BookClubListModel) -> BookClubList {
    override fun invoke(it: BookClubListModel): BookClubList {
        return it.toBookClubList()
    }
}
