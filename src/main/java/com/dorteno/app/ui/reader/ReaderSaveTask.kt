/*
 * Inserts one bookmark row for the view model's book when run as an Rx Action, stamped with the
 * current time and user id. The public constructor always passes mode 0, which is the only mode
 * run handles; any other mode does nothing.
 */
package com.dorteno.app.ui.reader

import com.elritix.data.database.AppDatabase
import group.deny.goodbook.injection.AppComponents
import io.reactivex.functions.Action
import app.model.Bookmark
import nb.BookmarkEntity

/**
 * obj and markDesc are untyped, and run casts them to the types its mode expects.
 */
class ReaderSaveTask private constructor(
    val mode: Int,
    val obj: Any,
    val chapterId: Int,
    val index: Int,
    val count: Int,
    val chapterTitle: String,
    val markDesc: Any?
) : Action {

    /**
     * Fixing mode 0 with a view model and a String makes the two casts in branch 0 hold.
     */
    constructor(
        viewModel: BookReaderViewModel,
        chapterId: Int,
        index: Int,
        count: Int,
        chapterTitle: String,
        markDesc: String
    ) : this(0, viewModel, chapterId, index, count, chapterTitle, markDesc)

    override fun run() {
        when (mode) {
            0 -> {
                val viewModel = obj as BookReaderViewModel
                val textAttr = markDesc as String
                // The time is read once, so every object built below shares the same timestamp.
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
                // The cast throws if the target is not an AppDatabase.
                val bookmarkDao = (viewModel.bookmarkRepository.coreStore.databaseStore.db.target as AppDatabase).getBookmarkDao()
                val db = bookmarkDao.database
                // The assertion must come before beginTransaction, while no transaction is open on
                // this thread.
                db.assertNotSuspendingTransaction()
                // Insert inside a transaction, the way the generated DAO does it
                db.beginTransaction()
                try {
                    // The values in the array must follow the column order of the SQL; one out of
                    // place would land in the wrong column.
                    db.openHelper.writableDatabase.execSQL(
                        "insert into bookmark (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId) values (?, ?, ?, ?, ?, ?, ?, ?)",
                        arrayOf<Any>(entity.bookId, entity.chapterId, entity.chapterPosition, entity.indexPosition, entity.chapterTitle, entity.markDesc, entity.createTime, entity.userId)
                    )
                    // If execSQL throws, success is never marked, and endTransaction rolls the
                    // insert back.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }

    }
}
