/*
 * Handles a failed ads config fetch: it reads the configs stored for the id that
 * coreStore.getBalance() returns and, depending on the first of them, calls clearBookShelf for
 * that id.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase

internal class FetchAdsConfigErrorHandler(private val repository: AdsDataRepository) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        repository.apply {
            val store = coreStore.databaseStore
            val userId = coreStore.getBalance()
            val list = (store.db.target as AppDatabase).getAdsConfigDao()
                .getAllConfigs(userId)
            // Only the first stored entry is checked: a syncStatus of 0 or below leads to
            // clearBookShelf, while a value of 1 or more, or an empty list, leads to nothing.
            if (list.isNotEmpty() && list[0].syncStatus <= 0) {
                store.clearBookShelf(userId)
            }
        }
    }
}
