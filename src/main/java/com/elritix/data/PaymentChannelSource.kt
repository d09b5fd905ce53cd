package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import util.isValid

// Emits cached payment channels first, then refreshes them from the network when the cache is stale or a refresh is forced.
class PaymentChannelSource(
    val repository: PurchaseDataRepository,
    val mark: String,
    val forceRefresh: Boolean,
) : io.reactivex.FlowableOnSubscribe<PaymentChannelsModel> {
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<PaymentChannelsModel>) {
        val (time, data) = repository.coreStore.run {
            val cacheStore = cacheStore
            val userId = getUserId().toString()
            // Keys combine user id and mark, so each user and mark keeps its own channels and
            // timestamp.
            val jsonString = cacheStore.getString("payment_channel_${userId}_$mark", "")
            if (jsonString.isBlank()) {
                // A blank entry gives time 0 and null data, which always forces a network request
                // below.
                0L to null
            } else {
                // A null parse result becomes an empty model, so the stored time still decides
                // staleness.
                cacheStore.getLong("payment_channel_time_${userId}_$mark") to
                        (PaymentChannelsModelJsonAdapter((cacheStore.delegate as CacheClient).serializer).fromJson(jsonString)
                            ?: PaymentChannelsModel())
            }
        }
        // Cached data is emitted only when it has at least one channel.
        if (data != null && !data.channels.isNullOrEmpty()) {
            emitter.onNext(data)
        }

        // Stale means saved before now minus cacheDurationMillis, e.g. saved at 1000 with duration
        // 500 is stale after 1500.
        if (!time.isValid() ||
            time + repository.cacheDurationMillis < System.currentTimeMillis() ||
            data == null ||
            forceRefresh
        ) {
            // Errors go to PaymentChannelsFallback and are then swallowed, so this subscription
            // itself never fails.
            repository.coreStore.networkStore
                .api
                .getPaymentChannels()
                .asyncRequest()
                .doOnSuccess(PaymentChannelsSuccess(repository, mark, emitter))
                .doOnError(PaymentChannelsFallback(data, forceRefresh, emitter))
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        } else {
            // A fresh cache needs no request, so the stream completes right after the cached
            // emission.
            emitter.onComplete()
        }
    }
}
