package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.FlowableEmitter
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import io.reactivex.schedulers.Schedulers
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
            val userId = getBalance().toString()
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
                .subscribeOn(Schedulers.io())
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

/**
 * Caches the fetched payment channels under the same user and mark keys PaymentChannelSource reads,
 * stamps the time, then emits them and completes.
 */
internal class PaymentChannelsSuccess(
    private val repository: PurchaseDataRepository,
    private val mark: String,
    private val emitter: FlowableEmitter<PaymentChannelsModel>,
) : Consumer<PaymentChannelsModel> {
    override fun accept(model: PaymentChannelsModel) {
        repository.coreStore.run {
            val userId = getBalance().toString()
            val json = PaymentChannelsModelJsonAdapter((cacheStore.delegate as CacheClient).serializer).toJson(model)
            cacheStore.putString("payment_channel_${userId}_$mark", json)
            cacheStore.setTime(System.currentTimeMillis(), "payment_channel_time_${userId}_$mark")
        }
        emitter.onNext(model)
        emitter.onComplete()
    }
}

/**
 * A failed request fails the stream only when nothing was cached or a refresh was forced; otherwise
 * the cached channels already emitted stand and the stream completes.
 */
internal class PaymentChannelsFallback(
    private val cached: PaymentChannelsModel?,
    private val forceRefresh: Boolean,
    private val emitter: FlowableEmitter<PaymentChannelsModel>,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (cached == null || forceRefresh) emitter.onError(error) else emitter.onComplete()
    }
}
