package group.deny.h5

import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.database.LocalProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resets the stored config show counts of the current owner.
 */
internal suspend fun resetConfigShowNum(): Unit {
    withContext(context = Dispatchers.IO) {
        val repo = H5ConfigManager.repository
        val store = repo.store
        val ownerId = store.userId()
        val dao = ((store.local as LocalProvider).db.target as AppDatabase).h5ConfigDao()
        val db = dao.db
        // The check runs before the statement is acquired, outside both try blocks.
        db.assertNotSuspendingTransaction()
        val statement = dao.resetShowNumStatement
        val stmt = statement.acquire()
        // The owner id is the only parameter bound to this statement.
        stmt.bindLong(1, ownerId.toLong())
        // The inner finally ends the transaction even if the update throws; the outer finally always
        // returns stmt.
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }
}
