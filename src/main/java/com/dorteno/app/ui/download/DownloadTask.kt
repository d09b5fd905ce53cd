package com.dorteno.app.ui.download

import io.reactivex.functions.Action

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.library.LibraryViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.ReorderTask
import entity.BookCover
import entity.DownloadBook
import app.model.Book
import app.model.DownloadBookInfo

/**
 * The kind picks the casts used in run. Kind 0 needs a DownloadViewModel with a Book, kind 1 a
 * LibraryViewModel with a folder name String, and any other kind a BookDataRepository with a Map.
 * A mismatched owner or payload throws ClassCastException.
 */
class DownloadTask : Action {
    val kind: Int
    val owner: Any?
    val payload: Any?
    val index: Int
    val position: Int

    constructor(viewModel: ViewModel, payload: Any?, index: Int, position: Int, kind: Int) {
        this.kind = kind
        this.owner = viewModel
        this.payload = payload
        this.index = index
        this.position = position
    }

    /**
     * Always kind 2, so run takes the repository branch.
     */
    constructor(repository: BookDataRepository, index: Int, position: Int, data: Map<*, *>) {
        this.kind = 2
        this.owner = repository
        this.index = index
        this.position = position
        this.payload = data
    }

    override fun run() {
        when (kind) {
            0 -> {
                val viewModel = owner as DownloadViewModel
                val book = payload as Book
                val bookName = book.name
                val currentTimeMillis = System.currentTimeMillis()
                val bookId = viewModel.bookId
                val subClassName = book.subClassName
                val cover = book.cover
                val download = DownloadBookInfo(0, bookId, bookName, subClassName, cover, 1, 0, index, currentTimeMillis, position)
                val dataSource = viewModel.bookRepository.dataSource
                val localProvider = dataSource.localProvider
                val userId = dataSource.userId()
                // A null cover is stored as a null entity cover.
                val bookCover = if (cover != null) BookCover(cover.vert, cover.horz) else null
                val downloadEntity =
                    DownloadBook(userId, bookId, bookName, subClassName, bookCover, 1, 0, index, currentTimeMillis, position)
                // Inserts the download record inside a database transaction
                val dao = (localProvider.databaseHolder.database as AppDatabase).downloadDao()
                val database = dao.database
                // Room forbids this blocking transaction inside a suspending one.
                database.assertNotSuspendingTransaction()
                database.beginTransaction()
                try {
                    (dao.insertionAdapter as androidx.work.impl.model.b_2).g(downloadEntity)
                    // Marked successful only if the insert did not throw. The endTransaction in
                    // finally then commits, or otherwise rolls back.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            1 -> {
                val viewModel = owner as LibraryViewModel
                val folderName = payload as String
                // A known folder name uses that folder's list, otherwise all books. The !! throws
                // if that folder has no entry.
                val list = if (viewModel.folderNames.contains(folderName)) viewModel.folderBooks[folderName]!! else viewModel.books
                val items = list!!
                val book = items[index].book
                val books = items.map { it.book }
                // New sort order for the moved book, derived from the books around the target position
                var order: Float
                if (books.isEmpty()) {
                    order = 0f
                } else {
                    val moved = books[index]
                    val target = books[position]
                    // Dropping onto a type 1 target keeps the moved book's order unchanged.
                    if (target.type != 1) {
                        order = moved.sortOrder
                        val targetOrder = target.sortOrder
                        val isHigher = order > targetOrder
                        // Always finds a match, at position at the latest, because the target
                        // itself comes from books.
                        for ((i, item) in books.withIndex()) {
                            if (item.tid == target.tid && item.folderName == target.folderName) {
                                val itemOrder = item.sortOrder
                                val neighbourOrder: Float
                                // Moving from a higher order takes the midpoint with the next
                                // book, for example 4 and 2 give 3. For the last book it halves
                                // that book's order, so 2 gives 1.
                                if (isHigher) {
                                    if (i == books.size - 1) {
                                        order = books[books.size - 1].sortOrder / 2
                                        break
                                    }
                                    neighbourOrder = books[i + 1].sortOrder
                                } else {
                                    // Moving from a lower order takes the midpoint with the
                                    // previous book. For the first book it uses the target order
                                    // plus one, so 10 gives 11.
                                    if (i == 0) {
                                        order = targetOrder + 1
                                        break
                                    }
                                    neighbourOrder = books[i - 1].sortOrder
                                }
                                order = (neighbourOrder + itemOrder) / 2
                                break
                            }
                        }
                    } else {
                        order = moved.sortOrder
                    }
                }
                val tid = book.tid
                // Any positive top value counts as pinned.
                val top = book.top > 0
                val repository = viewModel.repository
                val bookFolderName = book.folderName
                val dataSource = repository.dataSource
                val localProvider = dataSource.localProvider
                val userId = dataSource.userId()
                val databaseHolder = localProvider.databaseHolder
                val task = ReorderTask(top, localProvider, order, tid, userId, bookFolderName)
                (databaseHolder.database as AppDatabase).runInTransaction(task)
            }
            else -> {
                val repository = owner as BookDataRepository
                val data = payload as Map<*, *>
                val store = repository.dataSource.store
                val currentTimeMillis = System.currentTimeMillis()
                val userId = repository.dataSource.userId()
                // The else branch saves the map with the current time and user id. Index and
                // position are passed unchanged.
                store.save(index, position, data, currentTimeMillis, userId)
            }
        }
    }
}
