package com.elritix.data.useraction.database

import androidx.room.g
import androidx.room.q_2
import androidx.room.z_2
import androidx.work.impl.t_2
import dao.UserActionDao
import java.util.Collections
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration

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
    override fun d(): q_2 {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return q_2(
            this,
            shadowTablesMap,
            viewTables,
            "user_action_show_time",
        )
    }

    override fun e(config: g): OpenHelper {
        val callback = z_2(
            config,
            t_2(this, 1),
            "9f528c086c6060cc24b5e7c506b47c55",
            "080d624a29021b46d2bc5efd6e7e6477",
        )
        val context = config.a
        val configuration = OpenHelperConfiguration(context, config.b, callback, false, false)
        return config.c.d(configuration)
    }

    /**
     * Each call returns a new empty collection.
     */
    override fun f(map: LinkedHashMap<*, *>): List<*> = ArrayList<Any>()

    override fun i(): Set<*> = HashSet<Any>()

    override fun j(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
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
