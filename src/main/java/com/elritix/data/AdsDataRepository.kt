/*
 * Serves ad rewards and ads configs for the user value from getBalance(). Reward requests pass
 * through ApiTransform, SingleErrorTransformer and a mapping step. Config fetches pick one of two
 * endpoints and store a fetch time under the key that getAdsConfigUpdateTime reads. Stored configs
 * are observed through Room.
 */
package com.elritix.data

import androidx.room.RxRoom
import androidx.room.RoomSQLiteQuery
import com.google.android.gms.measurement.internal.BookmarkQueryCallable
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.transform.ApiTransform
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import repository.AdsRepository
import app.mapper.toTransformerAdRewardModel
import app.mapper.toTransformerAdsConfigModelList

class AdsDataRepository(
    val coreStore: CoreStore
) : AdsRepository {
    fun getRewardByAd(slot: Int, adCode: Int): e_2 {
        return with(coreStore) {
            val rewards = networkStore.api.getRewardByAd(slot, adCode)
            val checked = ApiTransform<AdRewardModel>(coreStore).apply(rewards)
            val resolved = checked.compose(SingleErrorTransformer())
            e_2(resolved, RxCallbackAdapter(18) { model: AdRewardModel -> model.toTransformerAdRewardModel() }, 2)
        }
    }

    fun getAdsConfigUpdateTime(): Long {
        return with(coreStore) {
            // The key ends with the getBalance() value, for example "ads_config_update_time:42"
            // for 42, which is the same key fetchAdsConfig writes.
            cacheStore.getLong("ads_config_update_time:${getBalance()}")
        }
    }

    // Observes the stored ads configs of the current user and keeps the first one only while one of its items is active.
    val allConfigFlow: i0_2
        get() {
            val userId = coreStore.getBalance()
            val dao = (coreStore.databaseStore.db.target as AppDatabase).getAdsConfigDao()
            val query = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1)
            query.bindLong(1, userId.toLong())
            // RxRoom runs the query again and emits a new result whenever this table is
            // invalidated.
            val tables = arrayOf("ads_config")
            val source = RxRoom.createFlowable(dao.db as AppDatabase_Impl, tables, BookmarkQueryCallable(5, dao, query))

            return i0_2(source, RxCallbackAdapter(17) { configs: List<AdsConfigsModel> ->
                val model = configs.firstOrNull()
                var contains = false
                model?.apply {
                    // The time is converted to seconds, and both bounds are strict: with startTime
                    // 900 and endTime 1100, the item counts as active at 1000 but not at 900 or
                    // 1100.
                    val nowTime = System.currentTimeMillis() / 1000
                    model.adsItem.forEach {
                        if (nowTime > it.startTime && nowTime < it.endTime) {
                            contains = true
                        }
                    }
                }
                // An empty list, a missing config, or a config with no active item all give null.
                if (contains) model else null
            }, 1)
        }

    fun fetchAdsConfig(): d_2<Any?> {

        return with(coreStore) {
            // Only a getBalance() value above zero uses the user endpoint, which is passed 0; zero
            // or negative values use the general endpoint.
            val configs = when {
                getBalance() > 0 -> networkStore.api.getUserAdsConfigs(0)
                else -> networkStore.api.getAdsConfigs()
            }
            val mapped = e_2(configs, RxCallbackAdapter(14) { model: AdsConfigsModel ->
                model.toTransformerAdsConfigModelList()
            }, 2)
            // Writes the current time in milliseconds under the per-user key that
            // getAdsConfigUpdateTime reads back.
            val saved = d_2(mapped, RxCallbackAdapter(15) { _: Any ->
                cacheStore.setTime(System.currentTimeMillis(), "ads_config_update_time:${getBalance()}")
            }, 1)
            d_2(saved, RxCallbackAdapter(16) { _: Throwable -> }, 0)
        }
    }
}
