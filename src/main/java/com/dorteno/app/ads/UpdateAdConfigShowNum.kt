/*
 * Decrements a page's show count through the ad config DAO, passing the current time and the
 * store's getBalance() value as the user id.
 */
package com.dorteno.app.ads

import com.elritix.data.database.AppDatabase

internal fun AdsDelegateViewModel.updateAdConfigShowNum(page: String) {
    val store = adRepository.coreStore
    val localProvider = store.databaseStore
    val userId = store.getBalance()
    (localProvider.db.target as AppDatabase).getAdsConfigDao()
        .decrementShowNum(System.currentTimeMillis(), page, userId)
}
