/*
 * Concrete Room database for the comment_like table: it watches that table for invalidation, opens
 * SQLite through a RoomOpenHelper and lazily creates a single TaskWrapper DAO. Clearing deletes
 * all rows and then compacts the file.
 */
package com.elritix.data.comment.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.content.Context
import androidx.work.impl.t_2
import app.dialog2.TaskWrapper
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile so a DAO published under the lock by one thread is seen by others on the lock-free
     * fast path.
     */
    @Volatile
    @JvmField
    var _commentLikeDao: TaskWrapper? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        // No shadow tables or views; only comment_like is observed for changes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "comment_like")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, t_2(this, 3), "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540")
        val context: Context = config.context
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun clearAllTables() {
        // Room throws here if called on the main thread while main-thread queries are disallowed.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `comment_like`")
            super.setTransactionSuccessful()
        } finally {
            // Ending without setTransactionSuccessful rolls the delete back, and the checkpoint
            // then runs either way.
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No automatic migrations are declared, so both lists are empty.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun commentLikeDao(): TaskWrapper {
        // Reading the field once into a local keeps the null check and the return on the same
        // value.
        val dao = _commentLikeDao
        if (dao != null) {
            return dao
        }
        // Double-checked creation of the DAO under the database lock
        synchronized(this) {
            // Re-read under the lock because another thread may have created the DAO after the
            // first check, which keeps one instance per database.
            var value = _commentLikeDao
            if (value == null) {
                value = TaskWrapper(this)
                _commentLikeDao = value
            }
            return value
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // TaskWrapper is listed with no converters, so Room requires none for it.
        _typeConvertersMap.put(TaskWrapper::class.java, Collections.emptyList())
        return _typeConvertersMap
    }
}
