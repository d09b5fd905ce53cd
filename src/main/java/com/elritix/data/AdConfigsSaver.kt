/*
 * Function object that records the update time, deletes one user's stored ad configs, then inserts
 * every config under the current id.
 */
package com.elritix.data

import domain.AdConfigs
import mapper.toAdEntity

class AdConfigsSaver(
    private val repository: AdsDataRepository,
    private val oldUserId: Int,
) : (AdConfigs) -> Unit {
    /**
     * An oldUserId of -1 clears the current id's rows; 7 clears user 7's rows instead.
     */
    override fun invoke(adConfigs: AdConfigs) {
        repository.setConfigUpdateTime(System.currentTimeMillis())
        repository.coreStore.databaseStore.run {
            clearAdConfigs(if (oldUserId == -1) repository.coreStore.getBalance() else oldUserId)
            adConfigs.data.values.forEach {
                database.db.adDao().insert(it.toAdEntity(repository.coreStore.getBalance()))
            }
        }
    }
}
