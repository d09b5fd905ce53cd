/*
 * Serves ad-related H5 page configuration from a local Room table and from a remote API. The page
 * flow runs a per-user select on h5_config, re-runs it whenever that table changes, and maps each
 * row list through H5PageConfigMapper. The resource call fetches from the remote API, maps the
 * reply, and hands each success to an H5ResourceConfigSaver built with this repository. The MD5
 * lookup reads a per-user key through m_2. store supplies the user id, the local database and the
 * remote API, and the casts require specific concrete types behind it.
 */
package group.deny.ad.core

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import com.facebook.appevents.m_2
import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.database.H5ConfigEntity
import group.deny.ad.core.database.LocalProvider
import group.deny.ad.core.network.H5ConfigsModel
import io.reactivex.Flowable
import io.reactivex.Single
import api.Api
import ads.SearchDao
import java.util.concurrent.Callable
import vc.H5PageConfig
import vc.H5ResourceConfig

class AdsDataRepository(val store: SearchDao) {

    fun getH5PageConfigFlow(): Flowable<List<H5PageConfig>> {
        // These casts throw ClassCastException unless store.local is a LocalProvider whose db
        // target is an AppDatabase.
        val local = store.local as LocalProvider
        val userId = store.userId()
        val dao = (local.db.target as AppDatabase).h5ConfigDao()
        // The single placeholder is bound to the current user id, so user 42 reads only rows with
        // userId=42.
        val query = RoomSQLiteQuery.acquire("select * from h5_config where userId=?", 1)
        query.bindLong(1, userId.toLong())
        val tables = arrayOf("h5_config")
        // RxRoom calls this callable again on each invalidation of h5_config, so every emission is
        // a fresh full read of the same bound query.
        val callable = Callable { readH5Configs(dao.database, query) }
        // Emits again whenever the h5_config table changes.
        val flowable = RxRoom.createFlowable(dao.database, tables, callable)
        return flowable.map { H5PageConfigMapper(it) }
    }

    /**
     * The saver runs only after both the request and the mapping succeed; errors reach the
     * subscriber and nothing is saved.
     */
    fun getH5ResourceConfig(): Single<H5ResourceConfig> {
        val single: Single<H5ConfigsModel> =
            ((store.remote as io.reactivex.internal.functions.a_2).a as Api).getH5Configs()
        val mapped = single.map { H5ResourceConfigMapper(it) }
        val saver = H5ResourceConfigSaver(this)
        return mapped.doOnSuccess { saver(it) }
    }

    fun getH5ConfigMd5(): String {
        // The key is per user: user 7 gives "h5_config_md5:7".
        val key = "h5_config_md5:" + store.userId()
        // A null result collapses to the same default string, so callers never receive null.
        return m_2.k().g(key, "") ?: ""
    }

    /** The h5_config rows [query] selects. */
    private fun readH5Configs(database: androidx.room.RoomDatabase, query: RoomSQLiteQuery): List<H5ConfigEntity> {
        // Column indexes are looked up again for every row; getColumnIndexOrThrow throws if a
        // column is missing from the result.
        val cursor = dbQuery(database, query, false, null)
        try {
            val configs = ArrayList<H5ConfigEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // The rules column is split on '@', which reverses the join in
                // H5ConfigInsertionAdapter: "a@b" becomes ["a", "b"].
                configs.add(
                    H5ConfigEntity(
                        id = cursor.getInt(getColumnIndexOrThrow(cursor, "id")),
                        userId = cursor.getInt(getColumnIndexOrThrow(cursor, "userId")),
                        link = cursor.getString(getColumnIndexOrThrow(cursor, "link")),
                        showNum = cursor.getInt(getColumnIndexOrThrow(cursor, "showNum")),
                        displayNum = cursor.getInt(getColumnIndexOrThrow(cursor, "displayNum")),
                        showTime = cursor.getInt(getColumnIndexOrThrow(cursor, "showTime")),
                        showTimeMax = cursor.getInt(getColumnIndexOrThrow(cursor, "showTimeMax")),
                        clickPro = cursor.getInt(getColumnIndexOrThrow(cursor, "clickPro")),
                        resumePro = cursor.getInt(getColumnIndexOrThrow(cursor, "resumePro")),
                        rules = cursor.getString(getColumnIndexOrThrow(cursor, "rules")).split("@"),
                        lastShowTime = cursor.getLong(getColumnIndexOrThrow(cursor, "lastShowTime")),
                    )
                )
            }
            return configs
        } finally {
            // The cursor is closed even when building an entity throws.
            cursor.close()
        }
    }

}
