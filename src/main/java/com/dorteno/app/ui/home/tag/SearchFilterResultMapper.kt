/*
 * Wraps any search filter in a successful component resource, without checking it.
 */
package com.dorteno.app.ui.home.tag

import app.domain.model.SearchFilter
import app.result.ComponentResource
import app.result.SuccessState

internal object SearchFilterResultMapper : (SearchFilter) -> ComponentResource<SearchFilter> {
    override fun invoke(filter: SearchFilter) = ComponentResource(SuccessState, filter)
}
