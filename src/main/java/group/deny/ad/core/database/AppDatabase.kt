/*
 * Room database that exposes one DAO for ads config and one for H5 config.
 */
package group.deny.ad.core.database

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun adsConfigDao(): AdDataStore
    abstract fun h5ConfigDao(): H5ConfigDao
}
