/*
 * Provides the Room database for the single table user_action_show_time. createOpenHelper wraps
 * the callback and schema hashes in a RoomOpenHelper and hands it to the configured SQLite open
 * helper factory. The invalidation tracker watches the same table, so Room observers rerun after
 * writes. userActionDao lazily creates one shared dao, and clearAllTables empties the table and
 * then compacts the file.
 */
package com.elritix.data.useraction.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.t_2
import dao.UserActionDao
import java.util.Collections

@Suppress("ktlint:standard:class-naming")
class AppDatabase_Impl : AppDatabase() {

    /**
     * Volatile so the lock-free read in userActionDao sees an instance published by another
     * thread.
     */
    @Volatile
    @JvmField
    var _userActionDao: UserActionDao? = null

    /**
     * No shadow tables or views; user_action_show_time is the only table listed.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "user_action_show_time",
        )
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(
            config,
            t_2(this, 1),
            "9f528c086c6060cc24b5e7c506b47c55",
            "080d624a29021b46d2bc5efd6e7e6477",
        )
        val context = config.context
        // Both flags are false: the file stays in the normal database directory, and recovery from
        // corruption may not drop data.
        val configuration = SupportSQLiteOpenHelper.Configuration(context, config.name, callback, false, false)
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Each call returns a new empty collection.
     */
    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        ArrayList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun clearAllTables() {
        // Throws when called on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `user_action_show_time`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint and VACUUM run even when the delete throws. VACUUM is skipped while
            // an outer transaction is still open, since SQLite refuses to vacuum inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // UserActionDao is declared as needing no type converters.
        map.put(UserActionDao::class.java, Collections.emptyList())
        return map
    }

    /**
     * Double-checked: the first check skips the lock once set, the second stops two threads from
     * each creating a dao.
     */
    override fun userActionDao(): UserActionDao {
        _userActionDao?.let { return it }
        return synchronized(this) {
            if (_userActionDao == null) {
                _userActionDao = UserActionDao(this)
            }
            _userActionDao!!
        }
    }
}
