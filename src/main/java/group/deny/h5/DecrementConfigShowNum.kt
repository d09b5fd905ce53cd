package group.deny.h5

import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the stored show count of config [id] for the current owner, stamping the current time.
 */
internal suspend fun decrementConfigShowNum(id: Int): Unit {
    // Database work runs on the IO dispatcher instead of the caller's thread.
    withContext(context = Dispatchers.IO) {
        val repo = H5ConfigManager.repo
        val store = repo.store
        val ownerId = store.ownerId()
        val dao = ((store.database as DatabaseProvider).holder.instance as AppDatabase).h5ConfigDao()
        val now = System.currentTimeMillis()
        val db = dao.db
        db.b()
        val statement = dao.decrementShowNumStatement
        val stmt = statement.a()
        // Parameter indices follow the statement's placeholders: 1 is the timestamp, 2 the config
        // id, 3 the owner id.
        stmt.n(1, now)
        stmt.n(2, id.toLong())
        stmt.n(3, ownerId.toLong())
        // db.k runs even when stmt.M throws, and statement.d gets stmt back in every case.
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
