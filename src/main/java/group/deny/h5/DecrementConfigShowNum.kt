package group.deny.h5

import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.database.LocalProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the stored show count of config [id] for the current owner, stamping the current time.
 */
internal suspend fun decrementConfigShowNum(id: Int): Unit {
    // Database work runs on the IO dispatcher instead of the caller's thread.
    withContext(context = Dispatchers.IO) {
        val repo = H5ConfigManager.repository
        val store = repo.store
        val ownerId = store.userId()
        val dao = ((store.local as LocalProvider).db.target as AppDatabase).h5ConfigDao()
        val now = System.currentTimeMillis()
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val statement = dao.decrementShowNumStatement
        val stmt = statement.acquire()
        // Parameter indices follow the statement's placeholders: 1 is the timestamp, 2 the config
        // id, 3 the owner id.
        stmt.bindLong(1, now)
        stmt.bindLong(2, id.toLong())
        stmt.bindLong(3, ownerId.toLong())
        // endTransaction runs even when the update throws, and release gets stmt back in every case.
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
