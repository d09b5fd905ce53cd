package com.elritix.data.search.database

import androidx.room.RoomDatabase
import yb.SearchDao

/**
 * Database object.
 */
abstract class AppDataBase : RoomDatabase() {

    /**
     * @return DAO object.
     */
    abstract fun searchDao(): SearchDao
}
