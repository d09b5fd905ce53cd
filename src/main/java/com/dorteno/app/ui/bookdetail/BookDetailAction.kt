/*
 * Runs one of three book-detail actions picked by the type given at construction. ERROR and any
 * unlisted type each push true to a subject on the owner. DELETE updates the book for the current
 * user with flag 1 and then deletes its folder-book row.
 */
package com.dorteno.app.ui.bookdetail

import com.elritix.data.database.AppDatabase
import ud.a_2

class BookDetailAction(private val owner: BookDetailViewModel, private val type: Int) :
    a_2 {
    override fun run() {
        when (type) {
            ERROR -> {
                owner.errorSubject.onNext(true)
            }

            DELETE -> {
                with(owner) {
                    // Both storage calls use the same user id, read once from the core store.
                    val core = bookSource.coreStore
                    val local = core.local
                    val userId = core.currentUserId()
                    local.updateBook(userId, bookId, 1)
                    (local.store.database as AppDatabase).getFolderBookDao()
                        .delete(userId, bookId)
                }
            }

            else -> {
                owner.chapterSubject.onNext(true)
            }
        }
    }

    companion object {
        const val ERROR = 0
        const val DELETE = 1
    }
}
