package com.dorteno.app.ui.home.discount

import app.result.ComponentResource
import app.model.StoreRecommend

internal class MoreDiscountPagePublisher(private val model: DiscountViewModel) : (ComponentResource<StoreRecommend>) -> Unit {
    override fun invoke(refreshed: ComponentResource<StoreRecommend>) {
        // Set before emitting so observers that read page see the new offset.
        model.page = refreshed.data?.nextPage ?: 0
        model.loadingSubject.onNext(refreshed)
    }
}
