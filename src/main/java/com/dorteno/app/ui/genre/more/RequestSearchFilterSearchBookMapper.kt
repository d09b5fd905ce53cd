/*
 * Wraps every search filter in SuccessState, so this path never yields an empty state.
 */
package com.dorteno.app.ui.genre.more

import app.domain.model.SearchFilter
import app.result.ComponentResource
import app.result.SuccessState

object RequestSearchFilterSearchBookMapper :
    (SearchFilter) -> ComponentResource<SearchFilter> {
    override fun invoke(it: SearchFilter): ComponentResource<SearchFilter> = ComponentResource(SuccessState, it)
}
