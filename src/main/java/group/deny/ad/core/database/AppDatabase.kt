package group.deny.ad.core.database

import androidx.room.v_2

/**
 * One DAO per table: ads_config and h5_config.
 */
abstract class AppDatabase : v_2() {
    abstract fun adsConfigDao(): AdDataStore
    abstract fun h5ConfigDao(): H5ConfigDao
}
