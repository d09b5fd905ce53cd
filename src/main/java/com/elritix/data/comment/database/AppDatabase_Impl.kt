package com.elritix.data.comment.database

import android.content.Context
import androidx.room.g
import androidx.room.q_2
import androidx.room.z_2
import androidx.work.impl.t_2
import app.dialog2.TaskWrapper
import sqlite.DatabaseHelper
import sqlite.HelperConfiguration
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile lets the unlocked first read see a DAO that another thread has fully built.
     */
    @Volatile
    @JvmField
    var _commentLikeDao: TaskWrapper? = null

    /**
     * There are no shadow or view tables, and comment_like is the only table.
     */
    override fun d(): q_2 {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return q_2(this, _shadowTablesMap, _viewTables, "comment_like")
    }

    override fun e(config: g): DatabaseHelper {
        val _openCallback = z_2(config, t_2(this), "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540")
        val context: Context = config.a
        val _sqliteConfig = HelperConfiguration(context, config.b, _openCallback, false, false)
        return config.c.create(_sqliteConfig)
    }

    /**
     * This always returns an empty list, whatever specs are passed in.
     */
    override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
        return ArrayList<Any>()
    }

    /**
     * This always returns an empty set.
     */
    override fun i(): Set<*> {
        return HashSet<Any>()
    }

    override fun commentLikeDao(): TaskWrapper {
        val dao = _commentLikeDao
        if (dao != null) {
            return dao
        }
        // Double-checked creation of the DAO under the database lock
        synchronized(this) {
            var value = _commentLikeDao
            if (value == null) {
                value = TaskWrapper(this)
                _commentLikeDao = value
            }
            return value
        }
    }

    /**
     * The DAO is registered with an empty list of type converters.
     */
    override fun j(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(TaskWrapper::class.java, Collections.emptyList())
        return _typeConvertersMap
    }
}
