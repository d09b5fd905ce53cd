/*
 * Stores a fetched AdsMap: it records the fetch time, calls clearBookShelf for the chosen id, then
 * converts each map value with toAdsConfigEntity and inserts it on its own. Unlike
 * FetchAdsConfigReplacer, it keeps no localId from earlier rows, and it runs one try/finally
 * sequence for each value rather than one for all of them.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import converter.toAdsConfigEntity
import app.model.AdsMap

internal class FetchAdsConfigSaver(
    private val repository: AdsDataRepository,
    private val oldUserId: Int
) : (AdsMap) -> Unit {
    override fun invoke(adsMap: AdsMap) {
        repository.apply {
            coreStore.cacheStore.setTime(
                System.currentTimeMillis(),
                "ads_config_update_time:" + coreStore.getBalance()
            )

            // An oldUserId of -1 selects coreStore.getBalance(), and any other value, such as 7,
            // is used as it is; only clearBookShelf takes this value, while the time key and the
            // entities use coreStore.getBalance().
            val userId = if (oldUserId == -1) coreStore.getBalance() else oldUserId
            coreStore.databaseStore.clearBookShelf(userId)

            adsMap.ads.values.forEach { configs ->
                val store = coreStore.databaseStore
                val entity = configs.toAdsConfigEntity(coreStore.getBalance())
                val dao = (store.db.target as AppDatabase).getAdsConfigDao()
                // insert the entity inside a Room transaction
                val database = dao.database
                database.b()
                database.c()
                try {
                    dao.insertionAdapter.g(entity)
                    database.p()
                } finally {
                    // Because k() sits in finally, it runs for each value even when g or p()
                    // throws.
                    database.k()
                }
            }
        }
    }
}
