package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.domain.model.ActOperation
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.mapper.toActOperation
import app.mapper.toAppVersionNew
import app.model.AppVersionNewInfo
import app.model.DiscoverChannel
import repository.SystemRepository

class SystemDataRepository(
    val coreStore: CoreStore,
) : SystemRepository {
    fun getLastVipRewardsTime(): Long {
        // The key ends with getBalance(), so a separate time is kept for each value it returns.
        return coreStore.cacheStore.getLong("last_got_vip_rewards_time:${coreStore.getBalance()}")
    }

    fun clearVipRewardsTime() {
        // setTime takes the value first, then the key; this stores zero rather than removing the
        // key.
        coreStore.cacheStore.setTime(0L, "last_got_vip_rewards_time:${coreStore.getBalance()}")
    }

    fun saveVipRewardsTime() {
        coreStore.cacheStore.setTime(
            System.currentTimeMillis(),
            "last_got_vip_rewards_time:${coreStore.getBalance()}",
        )
    }

    /** Marks the VIP daily reward check as done for today, so the next start skips it. */
    fun refreshTasks() = saveVipRewardsTime()

    fun setChannel(channel: String) {
        coreStore.cacheStore.run {
            // Blank channels are ignored entirely, and the first-update flag is cleared only when
            // a channel is stored.
            if (channel.isNotBlank()) {
                putBoolean("is_first_update_channel", false)
                putString("sensors_channel", channel)
            }
        }
    }

    fun bindAppId(
        gaId: String?,
        distinctId: String,
        firebaseId: String?,
    ): Single<Unit> =
        coreStore.networkStore.api.bindAppId(
            gaId ?: "",
            "",
            distinctId,
            firebaseId ?: ""
        )
            .compose(SingleErrorTransformer())
            .map { }



    fun checkUpdateNew(): Single<AppVersionNewInfo> {
        return coreStore.networkStore.api.checkUpdateNew()
            .compose(SingleErrorTransformer())
            .map { it.toAppVersionNew() }

    }


    /**
     * The discover channels of the reader's section: the built-in ranking and featured ("home")
     * channels first, then those the server lists. The list is not cached, so [refresh] asks for
     * nothing more.
     */
    fun getChannelList(refresh: Boolean): Observable<List<DiscoverChannel>> =
        coreStore.networkStore.api.getDiscoverChannelList(coreStore.cacheStore.getSection().toString())
            .subscribeOn(Schedulers.io())
            .compose(SingleErrorTransformer())
            .map { model ->
                listOf(DiscoverChannel("ranking", "Ranking"), DiscoverChannel("home", "Featured")) +
                    ChannelListMapper(model).list.filterIsInstance<DiscoverChannel>()
            }
            .toObservable()

    fun requestSystemWarn(): Single<ActOperation> {
        return coreStore.networkStore.api.requestSystemWarn()
            .compose(SingleErrorTransformer())
            .map { it.toActOperation() }

    }
}
