/*
 * Wraps a loaded recommendation list, unchanged, in a success resource. An empty list still counts
 * as success.
 */
package com.dorteno.app.ui.home

import app.model.StoreRecommend
import app.result.ComponentResource
import app.result.SuccessState

class HomeDataSuccessMapper: Function1<List<@JvmSuppressWildcards StoreRecommend>, ComponentResource<List<@JvmSuppressWildcards StoreRecommend>>> {
    override fun invoke(it: List<StoreRecommend>): ComponentResource<List<StoreRecommend>> =
        ComponentResource(SuccessState, it)
}
