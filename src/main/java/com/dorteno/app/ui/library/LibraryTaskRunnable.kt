/*
 * Rx Action that runs one of three bookshelf or history tasks, chosen by type. The meaning of
 * owner and bookIds changes with type, and each must be the class its branch casts to. For type 0,
 * add also clears each book's caches and downloads. For type 1, add is passed on to
 * updateBookShelfFolder. For the history task, add also clears each book's caches and downloads.
 */
package com.dorteno.app.ui.library

import androidx.collection.ArraySet
import com.dorteno.app.ui.history.HistoryViewModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.ShelfUpdateRunnable
import io.reactivex.functions.Action

class LibraryTaskRunnable(
    private val owner: Any,
    private val type: Int,
    private val bookIds: Any,
    private val add: Boolean
) : Action {

    override fun run() {
        when (type) {

            0 -> {
                val viewModel = owner as LibraryViewModel
                val bookids = bookIds as Set<Number>

                val store = viewModel.shelfRepository.coreStore
                val provider = store.databaseStore
                // The value from getBalance is passed to ShelfUpdateRunnable as the user id, and
                // that update runs inside one database transaction.
                val userId = store.getBalance()
                (provider.db.target as AppDatabase).runInTransaction(ShelfUpdateRunnable(bookids, provider, userId))

                bookids.forEach { each ->
                    val bookId = each.toInt()
                    // With add set, each book's content and chapter list and its download records
                    // are also deleted.
                    if (add) {
                        val bookRepository = viewModel.bookRepository
                        // Cache and download cleanup happens one book at a time, outside the
                        // transaction above.
                        bookRepository.clearCaches(bookId)
                        bookRepository.deleteDownload(bookId)
                    }
                }

            }

            1 -> {
                val viewModel = owner as LibraryViewModel
                val deduplicate = bookIds as Set<Number>

                val allBookShelf = viewModel.cache[""]
                allBookShelf.toString()

                if (!allBookShelf.isNullOrEmpty()) {
                    // Only ids with no shelf entry whose key equals the id's decimal string are
                    // moved: with ids {3, 9} and one shelf keyed "3", only 9 is passed on.
                    val notInAllGroup = deduplicate.toMutableList().mapNotNull {

                        if (allBookShelf.find { shelf -> shelf.bookInfo.key == it.toInt().toString() } == null) it else null

                    }
                    if (notInAllGroup.isNotEmpty()) {
                        viewModel.shelfRepository.updateBookShelfFolder(notInAllGroup.map { it.toInt() }.toSet(), add)

                    }
                } else {
                    // With no cached shelf list, or an empty one, every id is passed on
                    // unfiltered.
                    viewModel.shelfRepository.updateBookShelfFolder(deduplicate.map { it.toInt() }.toSet(), add)

                }
            }

            else -> {
                // In this branch the roles swap: owner holds the ids and bookIds holds the
                // HistoryViewModel.
                val items = owner as ArraySet<*>
                val viewModel = bookIds as HistoryViewModel

                items.forEach {
                    val bookId = (it as Number).toInt()
                    val bookRepository = viewModel.bookRepository
                    // The read record is always deleted; caches and downloads are cleared only
                    // when add is set.
                    bookRepository.deleteReadRecord(bookId)

                    if (add) {
                        bookRepository.clearCaches(bookId)
                        bookRepository.deleteDownload(bookId)
                    }
                }

            }
        }
    }
}
