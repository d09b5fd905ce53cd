package com.elritix.data.useraction.database

import androidx.room.v_2
import dao.UserActionDao

abstract class AppDatabase : v_2() {

    /**
     * AppDatabase_Impl returns a single lazily created instance per database.
     */
    abstract fun userActionDao(): UserActionDao
}
