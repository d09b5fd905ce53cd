/*
 * Writes a fetched balance's coin, premium and bonus into the database store, usable as a plain
 * Kotlin function.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel

class CompletableRefreshBalanceConsumer(private val coreStore: CoreStore) : (BalanceModel) -> Unit {
    override fun invoke(model: BalanceModel) {
        coreStore.databaseStore.saveBalance(model.coin, model.premium, model.bonus)
    }
}
