/*
 * After a check-in response, refreshes the balance, marks the check-in in the database and then
 * stores the current time under a balance-keyed auto-check-in key; the model itself is ignored.
 */
package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel

internal class CheckInRefresh(private val repository: BenefitsDataRepository) : (DialogRecommendModel) -> Unit {
    override fun invoke(model: DialogRecommendModel): Unit = with(repository.coreStore) {
        refreshBalance()

        databaseStore.markCheckedIn()

        cacheStore.setTime(System.currentTimeMillis(), "${getBalance()}_auto_check_in_time")

    }
}
