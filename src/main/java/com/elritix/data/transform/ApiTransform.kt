/*
 * Attaches a balance refresh to each item flowing through a stream. For each item, a chain is
 * built on fetchBalance: one lambda writes the coin, premium and bonus to the database store, the
 * next swaps the fetched model for the item, and an error lambda also returns the item. apply does
 * this for a Single, and flowableRefreshBalance does it for any Publisher.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.h_2

class ApiTransform<T : Any>(private val coreStore: CoreStore) : SingleTransformer<T, T> {

    // Refreshes the stored balance for every item, then emits the item itself;
    // a failed refresh also falls back to the item.
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<T>): Single<T> {
        // The unchecked cast to Single<T> holds because every lambda in the chain hands back the
        // upstream item t unchanged.
        return e_2(upstream, { t: Any ->
            val refreshed = d_2(
                coreStore.networkStore.api.fetchBalance(),
                { model: BalanceModel -> coreStore.databaseStore.saveBalance(model.coin, model.premium, model.bonus) },
                1
            )
            val mapped = e_2(refreshed, { _: BalanceModel -> t }, 2)
            h_2(mapped, { _: Throwable -> t }, null)
        }, 0) as Single<T>
    }

    @Suppress("UNCHECKED_CAST")
    fun flowableRefreshBalance(upstream: Publisher<*>): Flowable<Any?> {
        // flatMapSingle with delayErrors false and maxConcurrency Int.MAX_VALUE starts a refresh
        // for every item with no limit, so items come out in the order their refreshes finish, not
        // in source order.
        return Flowable.fromPublisher(upstream as Publisher<Any>).flatMapSingle({ t: Any ->
            val refreshed = d_2(
                coreStore.networkStore.api.fetchBalance(),
                { model: BalanceModel -> coreStore.databaseStore.saveBalance(model.coin, model.premium, model.bonus) },
                1
            )
            val mapped = e_2(refreshed, { _: BalanceModel -> t }, 2)
            h_2(mapped, { _: Throwable -> t }, null)
        }, false, Int.MAX_VALUE)
    }
}
