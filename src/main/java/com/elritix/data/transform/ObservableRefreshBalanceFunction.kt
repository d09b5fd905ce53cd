/*
 * Turns any item into a single-value source built on a balance fetch. Its lambdas save the coin,
 * premium and bonus to the database store, then replace the fetched model with the item.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.h_2
import io.reactivex.SingleSource

class ObservableRefreshBalanceFunction(private val coreStore: CoreStore) : (Any) -> SingleSource<Any?> {
    override fun invoke(t: Any): SingleSource<Any?> {
        val refreshed = d_2(
            coreStore.networkStore.api.fetchBalance(),
            { model: BalanceModel -> coreStore.databaseStore.saveBalance(model.coin, model.premium, model.bonus) },
            1
        )
        val mapped = e_2(refreshed, { _: BalanceModel -> t }, 2)
        // The error lambda also returns t, so a failed fetch or save yields the original item
        // instead of an error.
        return h_2(mapped, { _: Throwable -> t }, null)
    }
}
