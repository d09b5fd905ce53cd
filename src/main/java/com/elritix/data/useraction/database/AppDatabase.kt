/*
 * Room database base class whose only member supplies the UserActionDao.
 */
package com.elritix.data.useraction.database

import androidx.room.RoomDatabase
import dao.UserActionDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun userActionDao(): UserActionDao
}
