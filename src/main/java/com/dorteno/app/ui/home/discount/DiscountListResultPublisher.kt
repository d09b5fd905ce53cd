/*
 * Stores the result's nextPage, or 0 when data is null, as the view model's page, then emits the
 * result on discountListSubject.
 */
package com.dorteno.app.ui.home.discount

import app.model.StoreRecommend
import app.result.ComponentResource

internal class DiscountListResultPublisher(
    private val viewModel: DiscountViewModel
) : Function1<ComponentResource<StoreRecommend>, Unit> {
    override fun invoke(p1: ComponentResource<StoreRecommend>) {
        val data = p1.data
        viewModel.page = data?.nextPage ?: 0
        viewModel.discountListSubject.onNext(p1)
    }
}
