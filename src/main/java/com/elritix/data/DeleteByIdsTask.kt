/*
 * Refreshes the balance, then passes the value getBalance() returns, with type and ids, to the
 * database store's saveChapterSubscriptions.
 */
package com.elritix.data

import io.reactivex.functions.Action

class DeleteByIdsTask(val repository: BookDataRepository, val type: Int, val ids: IntArray) : Action {
    override fun run() {
        repository.coreStore.refreshBalance()
        val store = repository.coreStore
        store.databaseStore.saveChapterSubscriptions(store.getBalance(), type, ids)
    }
}
