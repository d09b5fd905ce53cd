/*
 * Concrete Room database behind AppDatabase for the ads_config and h5_config tables. Room calls
 * createOpenHelper and createInvalidationTracker while it builds the database. Each DAO getter
 * creates its instance lazily, once, using double-checked locking on this with a volatile field.
 * clearAllTables empties both tables in one transaction, then checkpoints the write-ahead log and
 * vacuums.
 */
package group.deny.ad.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.content.Context
import androidx.work.impl.model.b_2
import androidx.work.impl.model.AppSharedStatement
import androidx.work.impl.t_2

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile so that the first, unlocked read in the getter sees a fully set instance from
     * another thread.
     */
    @Volatile
    var adsConfigDao: AdDataStore? = null

    @Volatile
    var h5ConfigDao: H5ConfigDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        // Only these two tables are tracked, so observers such as RxRoom flowables can watch only
        // ads_config and h5_config.
        return InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "ads_config", "h5_config")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper compares the two hash strings with the ones stored in the database when
        // it opens.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, t_2(this, 2), "6d0a4eb608d36a41e5bb349b52780067", "1dd21880346216523b09e0e3754a6d4f")
        val context: Context = config.context
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `ads_config`")
            db.execSQL("DELETE FROM `h5_config`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint runs after the transaction ends. VACUUM is skipped while any
            // transaction is still open, because SQLite rejects VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map[AdDataStore::class.java] = emptyList()
        map[H5ConfigDao::class.java] = emptyList()
        return map
    }

    override fun adsConfigDao(): AdDataStore {
        // Fast path without a lock; the second read inside synchronized stops two threads from
        // each creating an instance.
        adsConfigDao?.let { return it }
        return synchronized(this) {
            var dao = adsConfigDao
            if (dao == null) {
                dao = AdDataStore()
                // All dependencies are set before the field is assigned, so other threads never
                // see a partly built DAO.
                dao.primary = this
                dao.secondary = b_2(this, 8)
                dao.helper = AppSharedStatement(this, 22)
                AppSharedStatement(this, 23)
                adsConfigDao = dao
            }
            dao
        }
    }

    override fun h5ConfigDao(): H5ConfigDao {
        // Same double-checked pattern as adsConfigDao, keeping one H5ConfigDao per database.
        h5ConfigDao?.let { return it }
        return synchronized(this) {
            var dao = h5ConfigDao
            if (dao == null) {
                dao = H5ConfigDao(this)
                h5ConfigDao = dao
            }
            dao
        }
    }
}
