package dao

import com.elritix.data.database.AppDatabase_Impl

/**
 * The ads_config table of the main database; the ads repository observes its rows of one user
 * through a query it runs on [db].
 */
class AdsConfigDao(val database: AppDatabase_Impl) {
    val db: AppDatabase_Impl
        get() = database

    /** One show of [page]'s ad for [userId]: a show fewer is left, and the show time is [lastShowTime]. */
    fun decrementShowNum(lastShowTime: Long, page: String, userId: Int) {
        database.openHelper.writableDatabase.execSQL(
            "update ads_config set showNum=showNum-1, lastShowTime=? where page=? and userId=?",
            arrayOf<Any>(lastShowTime, page, userId)
        )
    }
}
