/*
 * Holds the subscribe table's insert adapter and delete statements. It inserts one subscription at
 * a time, each inside its own transaction.
 */
package dao

import androidx.work.impl.model.b_2
import androidx.work.impl.model.AppSharedStatement
import app.vellerio.AppSqlQuery
import com.elritix.data.database.AppDatabase_Impl
import nb.ChapterSubscription

/**
 * The subscribe table: chapters (or whole books, chapterId 0) a user has subscribed to.
 */
class SubscribeDao(val database: AppDatabase_Impl) {
    val insertAdapter = b_2(database, 20)
    val deleteStatement = AppSqlQuery(database, 17)
    val deleteByUserStatement = AppSharedStatement(database, 31)

    val db: AppDatabase_Impl
        get() = database

    fun insertSubscription(subscription: ChapterSubscription) {
        // Throws if called inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        // If the insert throws, setTransactionSuccessful is skipped, endTransaction rolls back,
        // and the exception reaches the caller.
        try {
            insertAdapter.insert(subscription)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
