package dao

import com.elritix.data.database.AppDatabase_Impl

/**
 * The ads_config table of the main database; the ads repository observes its rows of one user
 * through a query it runs on [db].
 */
class AdsConfigDao(val database: AppDatabase_Impl) {
    val db: AppDatabase_Impl
        get() = database
}
