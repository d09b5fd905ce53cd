/*
 * Maps a fetched premium item list to a ComponentResource for the fragment's state handler.
 */
package com.dorteno.app.ui.payment.premium

import app.model.PremiumItem
import app.result.ComponentResource
import app.result.EmptyState
import app.result.SuccessState

internal object ToPremiumResult :
    (List<PremiumItem>) -> ComponentResource<Any> {

    override fun invoke(it: List<PremiumItem>): ComponentResource<Any> {
        // An empty list becomes EmptyState with null data, so the fragment can stop paging instead
        // of adding nothing.
        return if (it.isEmpty()) {
            ComponentResource(EmptyState, null)
        } else {
            ComponentResource(SuccessState, it)
        }
    }
}
