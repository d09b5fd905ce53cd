/*
 * Callback that pushes each store-recommendation resource it receives onto the home view model's
 * stateSubject, so that subject's subscribers receive it unchanged.
 */
package com.dorteno.app.ui.home

import app.model.StoreRecommend
import app.result.ComponentResource

class HomeDataStatePublisher(private val viewModel: HomeDataViewModel) :
    Function1<ComponentResource<out List<@JvmSuppressWildcards StoreRecommend>>, Unit> {
    override fun invoke(p1: ComponentResource<out List<@JvmSuppressWildcards StoreRecommend>>) {
        // Both success and error resources reach stateSubject.
        viewModel.stateSubject.onNext(p1)
    }
}
