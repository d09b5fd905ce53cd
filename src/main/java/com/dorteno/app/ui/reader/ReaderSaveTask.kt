package com.dorteno.app.ui.reader

import com.elritix.data.BookDataRepository
import com.elritix.data.database.AppDatabase
import group.deny.goodbook.injection.AppComponents
import io.reactivex.functions.Action
import app.model.Bookmark
import nb.BookmarkEntity
import nb.BookshelfEntity

class ReaderSaveTask private constructor(
    val mode: Int,
    val obj: Any,
    val chapterId: Int,
    val index: Int,
    val count: Int,
    val chapterTitle: String,
    val markDesc: Any?
) : Action {

    constructor(
        viewModel: BookReaderViewModel,
        chapterId: Int,
        index: Int,
        count: Int,
        chapterTitle: String,
        markDesc: String
    ) : this(0, viewModel, chapterId, index, count, chapterTitle, markDesc)

    /**
     * The parameter order differs from the other constructor because chapterTitle comes before
     * count. In this mode chapterId is the bookshelf row's book id and markDesc is its price.
     */
    constructor(
        repository: BookDataRepository,
        chapterId: Int,
        index: Int,
        chapterTitle: String,
        count: Int,
        markDesc: Int?
    ) : this(1, repository, chapterId, index, count, chapterTitle, markDesc)

    override fun run() {
        when (mode) {
            0 -> {
                val viewModel = obj as BookReaderViewModel
                val textAttr = markDesc as String
                val time = System.currentTimeMillis()
                val userId = AppComponents.getUserId()
                val bookmark = Bookmark(
                    null,
                    viewModel.bookId,
                    chapterId,
                    index,
                    count,
                    chapterTitle,
                    textAttr,
                    time,
                    userId
                )
                val localSource = viewModel.bookmarkRepository.store.localSource
                val entity = BookmarkEntity(
                    viewModel.bookId,
                    chapterId,
                    index,
                    count,
                    chapterTitle,
                    textAttr,
                    time,
                    userId
                )
                val bookmarkDao = (localSource.holder.database as AppDatabase).bookmarkDao()
                val db = bookmarkDao.db
                // Room rejects this blocking call when it runs inside a suspending transaction.
                db.assertNotSuspendingTransaction()
                // Insert inside a transaction, the way the generated DAO does it
                db.beginTransaction()
                try {
                    bookmarkDao.insertionAdapter.insert(entity)
                    db.setTransactionSuccessful()
                } finally {
                    // If the insert throws, setTransactionSuccessful is never reached, so
                    // endTransaction rolls the insert back.
                    db.endTransaction()
                }
            }
            else -> {
                val repository = obj as BookDataRepository
                val localSource = repository.store.localSource
                val price = markDesc as Int
                val userId = repository.store.userId()
                val bookshelfDao = (localSource.holder.database as AppDatabase).bookshelfDao()
                // The lookup is by user and book, and chapterId holds the book id in this mode. A
                // null result means the book is not on this user's shelf yet.
                val r = bookshelfDao.findByBook(userId, chapterId)
                if (r == null) {
                    // lastTime is stored in seconds, not milliseconds.
                    val currentTimeMillis = System.currentTimeMillis() / 1000
                    bookshelfDao.save(
                        BookshelfEntity(
                            id = chapterId,
                            index = index,
                            count = count,
                            price = price,
                            chapterTitle = chapterTitle,
                            lastTime = currentTimeMillis,
                            userId = userId
                        )
                    )
                } else {
                    val currentTimeMillis = System.currentTimeMillis() / 1000
                    bookshelfDao.save(
                        r.copy(
                            index = index,
                            count = count,
                            price = price,
                            chapterTitle = chapterTitle,
                            lastTime = currentTimeMillis
                        )
                    )
                }
                // Reading is recorded after both the insert and the update paths. The time is in
                // seconds, narrowed to Int.
                localSource.recordReading(
                    userId,
                    chapterId,
                    index,
                    (System.currentTimeMillis() / 1000).toInt()
                )
            }
        }

    }
}
