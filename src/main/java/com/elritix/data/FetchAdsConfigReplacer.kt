/*
 * Replaces the stored ads configs of the current id with those of a fetched AdsMap. It records the
 * fetch time in coreStore.cacheStore and builds entities from every config in every map value. It
 * then carries over localId from stored rows with the same name, calls clearBookShelf for the id,
 * and hands the whole list to insertionAdapter.h inside one try/finally sequence.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import converter.toAdsConfigEntity
import entity.AdsConfigEntity
import app.model.AdConfig
import app.model.AdsMap

internal class FetchAdsConfigReplacer(private val repository: AdsDataRepository) : (AdsMap) -> Unit {
    override fun invoke(adsMap: AdsMap) {
        repository.apply {
            // The time key joins a fixed prefix with the id, so an id of 42 gives
            // ads_config_update_time:42.
            coreStore.cacheStore.setTime(
                System.currentTimeMillis(),
                "ads_config_update_time:" + coreStore.getBalance()
            )

            val store = coreStore.databaseStore
            val userId = coreStore.getBalance()
            val database = store.db.target as AppDatabase
            // This is read before clearBookShelf runs below, so the name lookup sees the rows as
            // they were before that call.
            val oldList = database.getAdsConfigDao().getAllConfigs(userId)
            val newList: List<AdsConfigEntity> =
                adsMap.ads.values.flatten()
                    .map { it.toAdsConfigEntity(userId) }
            // keep the local ids of configs that are already stored
            newList.forEach { item ->
                oldList.find { old ->
                    old.name == item.name
                }?.let {
                    // find takes the first stored row with an equal name; a stored "a" with
                    // localId 5 gives the new "a" localId 5, while a new name keeps the localId
                    // that toAdsConfigEntity set.
                    item.localId = it.localId
                }
            }

            store.clearBookShelf(userId)
            val dao = database.getAdsConfigDao()
            // insert the entities inside a Room transaction
            val roomDatabase = dao.database
            roomDatabase.b()
            roomDatabase.c()
            try {
                dao.insertionAdapter.h(newList)
                roomDatabase.p()
            } finally {
                // Because k() sits in finally, it runs whether or not h or p() throws.
                roomDatabase.k()
            }
        }
    }
}
