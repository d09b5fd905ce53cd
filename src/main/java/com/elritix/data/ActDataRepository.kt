/*
 * Loads popup activities from the network into the local database, exposes them as ActItem lists,
 * and keeps one splash activity as JSON in a key-value cache. fetchPopupActs replaces the whole
 * act table with each successful response. observePopupActs reads the table back. Show and click
 * areas are float arrays in ActItem but "|"-joined strings in ActEntity. saveAct and clearAct
 * share a key built from keyPrefix() and coreStore.getBalance().
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.dorteno.app.ui.library.RemoveActAction
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import domain.ActItem
import domain.SystemWarning
import entity.ActEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import repository.ActRepository

class ActDataRepository(
    val coreStore: CoreStore,
) : ActRepository {

    /**
     * Empty segments are filtered out, so a stored "" gives an empty array, and "0.1|0.5" gives
     * [0.1f, 0.5f]. A non-numeric segment makes toFloat throw, which errors the stream.
     */
    fun observePopupActs(startTime: Int): Flowable<List<ActItem>> {
        return (coreStore.databaseStore.db.target as AppDatabase)
            .actDao()
            .observeAll(startTime)
            .map { entities ->
                entities.map { item ->
                    ActItem(
                        item.id.toInt(),
                        item.title,
                        item.desc,
                        item.image,
                        item.url,
                        item.startTime,
                        item.endTime,
                        item.type,
                        item.action,
                        item.showArea.split("|").filter { it.isNotEmpty() }.map { it.toFloat() }.toFloatArray(),
                        item.clickArea.split("|").filter { it.isNotEmpty() }.map { it.toFloat() }.toFloatArray(),
                        item.showInterval
                    )
                }
            }
    }

    /**
     * The database write runs in doOnSuccess, before the mapped list is emitted. If the write
     * throws, the Single errors instead of emitting.
     */
    fun fetchPopupActs(): Single<List<ActItem>> =
        coreStore.networkStore.api
            .popupActs()
            .doOnSuccess { model ->
                val acts = model.data.map {
                    // The areas are joined with "|", so [0.1, 0.5] is stored as "0.1|0.5", which
                    // observePopupActs splits back.
                    ActEntity(
                        it.id.toLong(),
                        it.type,
                        it.title,
                        it.desc,
                        it.image,
                        it.url,
                        it.startTime,
                        it.endTime,
                        it.action,
                        it.showArea.joinToString("|"),
                        it.clickArea.joinToString("|"),
                        it.showInterval
                    )
                }
                // The table is cleared first, so acts missing from the response are dropped, and
                // an empty response leaves the table empty.
                coreStore.databaseStore.run {
                    (db.target as AppDatabase).actDao().clearAll()
                    (db.target as AppDatabase).actDao().insertAll(acts)
                }
            }.map { model ->
                model.data.map {
                    // The returned items are built from the response itself, not read back from
                    // the database.
                    ActItem(
                        it.id,
                        it.title,
                        it.desc,
                        it.image,
                        it.url,
                        it.startTime,
                        it.endTime,
                        it.type,
                        it.action,
                        it.showArea,
                        it.clickArea,
                        it.showInterval
                    )
                }
            }

    /**
     * Runs RemoveActAction on the IO scheduler and returns at once, without waiting for the
     * result.
     */
    fun removeAct(act: ActItem) {
        Completable.fromAction(RemoveActAction(this, act, 2))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun clearAct() {
        coreStore.cacheStore.run {
            val userId = coreStore.getBalance()
            // This matches the key saveAct writes. The entry is removed only when its stored value
            // is non-blank.
            val key = "${keyPrefix()}:act_splash:$userId"
            if (getString(key, "").isNotBlank()) MMKV.g().remove(key)
        }
    }

    fun saveAct(act: SystemWarning) {
        coreStore.cacheStore.run {
            val model = ActOperationModel(
                act.id,
                act.title,
                act.desc,
                act.image,
                act.url,
                act.type,
                act.startTime,
                act.endTime,
                act.showTime,
                act.skipTime,
                act.position,
                act.actionName,
                act.actionUrl,
                act.extra,
                act.status
            )
            val userId = coreStore.getBalance()
            val prefix = keyPrefix()
            val key = "$prefix:act_splash:$userId"
            // The model is serialized with the Moshi adapter built from cache.moshi.
            val json = ActOperationModelJsonAdapter(cache.moshi).toJson(model)
            putString(key, json)
            // key already holds the prefix, so the timestamp key is
            // "prefix:prefix:act_splash:userId:time".
            putLong("$prefix:$key:time", System.currentTimeMillis())
        }
    }
}
