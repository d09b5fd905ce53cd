/*
 * Wraps the toBookClubList conversion as a (BookClubListModel) -> BookClubList function object;
 * MyBookClubListMapper performs the same conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.BookClubListModel
import app.mapper.toBookClubList
import app.model.BookClubList

internal object BookClubListMapper : (BookClubListModel) -> BookClubList {
    override fun invoke(it: BookClubListModel): BookClubList {
        return it.toBookClubList()
    }
}
