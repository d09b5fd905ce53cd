/*
 * Syncs the current user's H5 page configs into the h5_config table, but only when the fetched md5
 * differs from the stored one. It passes md5, interval, cycle and enabled to m_2.k() under keys
 * ending in the user id, then reads the user's existing rows through a raw Room query. New
 * entities are built from the fetched pages, taking showNum and lastShowTime from stored rows with
 * the same id. Finally the user's rows are deleted and the merged list is inserted, each step in
 * its own transaction.
 */
package group.deny.ad.core

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import com.facebook.appevents.m_2
import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.database.H5ConfigEntity
import group.deny.ad.core.database.LocalProvider
import vc.H5ResourceConfig

/**
 * H5资源广告配置项存储
 */
internal class H5ResourceConfigSaver(private val repository: AdsDataRepository) : (H5ResourceConfig) -> Unit {
    /**
     * When getH5ConfigMd5() equals the fetched md5, nothing is written at all. Any difference
     * rewrites every row for the user.
     */
    override fun invoke(h5ResourceConfig: H5ResourceConfig) {
        // 同步的本地和请求的配置不一样，同步新的配置项到本地数据库
        if (repository.getH5ConfigMd5() != h5ResourceConfig.md5) {
            with(repository.store) {
                // 更新本地
                m_2.k().k("h5_config_md5:" + userId(), h5ResourceConfig.md5)
                // 首次请求H5页面配置项等待时间
                m_2.k().i(h5ResourceConfig.interval, "h5_config_interval_time:" + userId())
                // 循环请求H5页面配置项等待时间
                m_2.k().i(h5ResourceConfig.cycle, "h5_config_cycle_time:" + userId())
                // 本地图片屏蔽
                m_2.k().l("h5_config_block_image:" + userId(), h5ResourceConfig.enabled)
                // Read once and reused for the query binding, the delete binding and every new
                // entity, so all three refer to the same user.
                val userId = userId()
                // The cast throws ClassCastException if local is not a LocalProvider or db.target
                // is not an AppDatabase.
                val database = (local as LocalProvider).db.target as AppDatabase
                // 查询当前用户本地已有的配置
                val queryDao = database.h5ConfigDao()
                // The second argument is the number of bind slots. The acquired query comes from
                // Room's pool and must be handed back with release(), which the finally block
                // below does.
                val query = RoomSQLiteQuery.acquire("select * from h5_config where userId=?", 1)
                val userIdArg = userId.toLong()
                query.bindLong(1, userIdArg)
                val queryDatabase = queryDao.database
                queryDatabase.assertNotSuspendingTransaction()
                // The cursor is closed only in the finally block, so every path through the reads
                // below, including a thrown exception, still closes it.
                val cursor = dbQuery(queryDatabase, query, false)
                val dbConfigs: ArrayList<H5ConfigEntity>
                try {
                    // Indexes are looked up once before the loop; a missing column throws here
                    // instead of yielding -1.
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
                    val linkIndex = getColumnIndexOrThrow(cursor, "link")
                    val showNumIndex = getColumnIndexOrThrow(cursor, "showNum")
                    val displayNumIndex = getColumnIndexOrThrow(cursor, "displayNum")
                    val showTimeIndex = getColumnIndexOrThrow(cursor, "showTime")
                    val showTimeMaxIndex = getColumnIndexOrThrow(cursor, "showTimeMax")
                    val clickProIndex = getColumnIndexOrThrow(cursor, "clickPro")
                    val resumeProIndex = getColumnIndexOrThrow(cursor, "resumePro")
                    val rulesIndex = getColumnIndexOrThrow(cursor, "rules")
                    val lastShowTimeIndex = getColumnIndexOrThrow(cursor, "lastShowTime")
                    // Sized to the row count so the list does not grow while rows are added.
                    dbConfigs = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idIndex)
                        val configUserId = cursor.getInt(userIdIndex)
                        val link = cursor.getString(linkIndex)
                        val showNum = cursor.getInt(showNumIndex)
                        val displayNum = cursor.getInt(displayNumIndex)
                        val showTime = cursor.getInt(showTimeIndex)
                        val showTimeMax = cursor.getInt(showTimeMaxIndex)
                        val clickPro = cursor.getInt(clickProIndex)
                        val resumePro = cursor.getInt(resumeProIndex)
                        // 规则以 "@" 分隔存储
                        val rulesText = if (cursor.isNull(rulesIndex)) null else cursor.getString(rulesIndex)
                        // A NULL rules column throws and aborts the whole save before anything is
                        // deleted. The text "x@y" gives ["x", "y"], and an empty string gives a
                        // single empty rule [""].
                        val rules = rulesText?.split("@")
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
                        val lastShowTime = cursor.getLong(lastShowTimeIndex)
                        dbConfigs.add(
                            H5ConfigEntity(
                                id = id,
                                userId = configUserId,
                                link = link,
                                showNum = showNum,
                                displayNum = displayNum,
                                showTime = showTime,
                                showTimeMax = showTimeMax,
                                clickPro = clickPro,
                                resumePro = resumePro,
                                rules = rules,
                                lastShowTime = lastShowTime,
                            )
                        )
                    }
                } finally {
                    // Closing and releasing happen even when a column read or the rules check
                    // throws.
                    cursor.close()
                    query.release()
                }
                // Fetched pages start as entities of the current user with lastShowTime 0. An
                // empty pages list means the user's rows are deleted and nothing is inserted.
                val pageConfigs = h5ResourceConfig.pages
                    .map { config ->
                        H5ConfigEntity(
                            id = config.id,
                            userId = userId,
                            link = config.link,
                            showNum = config.showNum,
                            displayNum = config.displayNum,
                            showTime = config.showTime,
                            showTimeMax = config.showTimeMax,
                            clickPro = config.clickPro,
                            resumePro = config.resumePro,
                            rules = config.rules,
                            lastShowTime = 0L,
                        )
                    }
                    .map { pageConfig ->
                        val dbConfig = dbConfigs.firstOrNull { it.id == pageConfig.id }
                        // A stored row with the same id keeps its own showNum and lastShowTime,
                        // and every other field comes from the fetch. For example, fetched id 5
                        // with showNum 3 and stored id 5 with showNum 1 and lastShowTime 1000 give
                        // showNum 1 and lastShowTime 1000.
                        if (dbConfig != null) {
                            H5ConfigEntity(
                                id = pageConfig.id,
                                userId = pageConfig.userId,
                                link = pageConfig.link,
                                showNum = dbConfig.showNum,
                                displayNum = pageConfig.displayNum,
                                showTime = pageConfig.showTime,
                                showTimeMax = pageConfig.showTimeMax,
                                clickPro = pageConfig.clickPro,
                                resumePro = pageConfig.resumePro,
                                rules = pageConfig.rules,
                                lastShowTime = dbConfig.lastShowTime
                            )
                        } else pageConfig
                    }
                // 清空所有的配置
                val deleteDao = database.h5ConfigDao()
                // This runs only after dbConfigs has been read; deleting earlier would lose the
                // counts and show times merged above.
                val deleteDatabase = deleteDao.database
                deleteDatabase.assertNotSuspendingTransaction()
                val deleteStatement = deleteDao.deleteByUserStatement
                val statement = deleteStatement.acquire()
                // Slot 1 is bound to the same user id as the query, so the delete matches the rows
                // read above.
                statement.bindLong(1, userIdArg)
                try {
                    deleteDatabase.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        deleteDatabase.setTransactionSuccessful()
                    } finally {
                        deleteDatabase.endTransaction()
                    }
                } finally {
                    // The statement goes back to deleteByUserStatement even if the transaction
                    // throws.
                    deleteStatement.release(statement)
                }
                // 插入新的配置
                val insertDao = database.h5ConfigDao()
                val insertDatabase = insertDao.database
                insertDatabase.assertNotSuspendingTransaction()
                // A throw inside this transaction rolls back the whole list, while the delete
                // above has already been committed.
                insertDatabase.beginTransaction()
                try {
                    insertDao.insertionAdapter.insert(pageConfigs)
                    insertDatabase.setTransactionSuccessful()
                } finally {
                    insertDatabase.endTransaction()
                }
            }
        }
    }
}
