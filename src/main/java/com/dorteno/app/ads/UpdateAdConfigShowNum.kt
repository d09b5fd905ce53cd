package com.dorteno.app.ads

import com.elritix.data.database.AppDatabase

/**
 * Synchronous database write; call it off the main thread, as decrementAdConfigShowNum does.
 */
internal fun AdsDelegateViewModel.updateAdConfigShowNum(page: String) {
    val store = adRepository.store
    val localProvider = store.localProvider
    val userId = store.userId()
    (localProvider.databaseHolder.database as AppDatabase).adConfigDao()
        .decrementShowNum(System.currentTimeMillis(), page, userId)
}
