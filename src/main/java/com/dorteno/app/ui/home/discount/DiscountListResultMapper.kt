/*
 * Wraps a loaded StoreRecommend in a successful ComponentResource for the first-page stream.
 */
package com.dorteno.app.ui.home.discount

import app.model.StoreRecommend
import app.result.ComponentResource
import app.result.SuccessState

internal object DiscountListResultMapper :
    Function1<StoreRecommend, ComponentResource<StoreRecommend>> {
    override fun invoke(p1: StoreRecommend): ComponentResource<StoreRecommend> {
        return ComponentResource(SuccessState, p1)
    }
}
