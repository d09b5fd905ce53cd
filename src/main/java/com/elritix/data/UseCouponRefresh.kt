/*
 * Ignores the coupon popup response and only refreshes the balance held by the repository's core
 * store.
 */
package com.elritix.data

import com.elritix.data.network.model.CouponPopupModel

internal class UseCouponRefresh(private val repository: BenefitsDataRepository) : (CouponPopupModel) -> Unit {
    override fun invoke(model: CouponPopupModel): Unit = with(repository.coreStore) {
        refreshBalance()
    }
}
