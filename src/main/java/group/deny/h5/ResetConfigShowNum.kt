package group.deny.h5

import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resets the stored config show counts of the current owner.
 */
internal suspend fun resetConfigShowNum(): Unit {
    withContext(context = Dispatchers.IO) {
        val repo = H5ConfigManager.repo
        val store = repo.store
        val ownerId = store.ownerId()
        val dao = ((store.database as DatabaseProvider).holder.instance as AppDatabase).h5ConfigDao()
        val db = dao.db
        // db.b runs before the statement is acquired, outside both try blocks.
        db.b()
        val statement = dao.resetShowNumStatement
        val stmt = statement.a()
        // The owner id is the only parameter bound to this statement.
        stmt.n(1, ownerId.toLong())
        // The inner finally ends the transaction even if stmt.M throws; the outer finally always
        // returns stmt.
        try {
            db.c()
            try {
                stmt.M()
                db.p()
            } finally {
                db.k()
            }
        } finally {
            statement.d(stmt)
        }
    }
}
