package com.dorteno.app.ui.home.discount

import app.model.StoreRecommend
import app.result.ComponentResource

internal class MoreDiscountListResultPublisher(
    private val viewModel: DiscountViewModel
) : Function1<ComponentResource<StoreRecommend>, Unit> {
    override fun invoke(p1: ComponentResource<StoreRecommend>) {
        val data = p1.data
        // The page is updated before emitting, so a follow-up load-more uses the new page. Null
        // data (a failure) keeps it, so a retry asks for the same page.
        viewModel.page = data?.nextPage ?: viewModel.page
        viewModel.loadingSubject.onNext(p1)
    }
}
