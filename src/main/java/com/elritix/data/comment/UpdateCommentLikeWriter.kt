/*
 * Ignores the given Disposable and inserts a CommentLike built from id and liked. The insert goes
 * through the comment-like DAO's insert adapter inside one explicit database transaction.
 */
package com.elritix.data.comment

import androidx.work.impl.model.b_2
import com.elritix.data.comment.database.AppDatabase
import com.elritix.data.comment.database.AppDatabase_Impl
import app.vellerio.ActionHandler
import entity.CommentLike
import io.reactivex.disposables.Disposable
import storage.LocalSource

// Stores the like state locally inside a database transaction.
internal class UpdateCommentLikeWriter(
    private val repository: CommentDataRepository,
    private val id: Int,
    private val liked: Boolean,
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        val actionHandler = repository.store.actionHandler as ActionHandler
        val dao = ((actionHandler.localSource as LocalSource).source as AppDatabase).commentLikeDao()
        val like = CommentLike(id, liked)
        val db = dao.db as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (dao.insertAdapter as b_2).insert(like)
            db.setTransactionSuccessful()
        } finally {
            // Closing in finally ends the transaction even when insert throws; if
            // setTransactionSuccessful was not reached, the insert is rolled back.
            db.endTransaction()
        }
    }
}
