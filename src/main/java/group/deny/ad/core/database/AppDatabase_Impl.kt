package group.deny.ad.core.database

import android.content.Context
import androidx.room.g
import androidx.room.q_2
import androidx.room.z_2
import androidx.work.impl.model.b_2
import androidx.work.impl.model.h_2
import androidx.work.impl.t_2

class AppDatabase_Impl : AppDatabase() {
    @Volatile
    var adsConfigDao: AdDataStore? = null

    @Volatile
    var h5ConfigDao: H5ConfigDao? = null

    override fun d(): q_2 {
        // These table names must match the ones used in queries and observed flows.
        return q_2(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "ads_config", "h5_config")
    }

    override fun e(config: g): o1.d_2 {
        val _openCallback: androidx.room.z_2 = z_2(config, t_2(this), "6d0a4eb608d36a41e5bb349b52780067", "1dd21880346216523b09e0e3754a6d4f")
        val context: Context = config.a
        val _sqliteConfig: o1.b_2 = o1.b_2(context, config.b, _openCallback, false, false)
        return config.c.d(_sqliteConfig)
    }

    /**
     * No auto-migrations are defined.
     */
    override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = ArrayList<Any>()

    override fun i(): Set<*> = HashSet<Any>()

    /**
     * Neither DAO needs type converters, so both lists stay empty.
     */
    override fun j(): Map<*, *> {
        val map = HashMap<Class<*>, List<*>>()
        map[AdDataStore::class.java] = emptyList<Any>()
        map[H5ConfigDao::class.java] = emptyList<Any>()
        return map
    }

    /**
     * The volatile read skips locking once the DAO is set; the check under the lock keeps it to
     * one instance.
     */
    override fun adsConfigDao(): AdDataStore {
        adsConfigDao?.let { return it }
        return synchronized(this) {
            var dao = adsConfigDao
            if (dao == null) {
                dao = AdDataStore()
                dao.database = this
                dao.insertAdapter = b_2(this, 8)
                dao.updateAdapter = h_2(this, 22)
                h_2(this, 23)
                adsConfigDao = dao
            }
            dao
        }
    }

    /**
     * Same double-checked lazy creation as adsConfigDao.
     */
    override fun h5ConfigDao(): H5ConfigDao {
        h5ConfigDao?.let { return it }
        return synchronized(this) {
            var dao = h5ConfigDao
            if (dao == null) {
                dao = H5ConfigDao(this)
                h5ConfigDao = dao
            }
            dao
        }
    }
}
