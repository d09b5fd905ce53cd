/*
 * Wraps a list of SkuWrapper items in a success ComponentResource; an empty list is still a
 * success.
 */
package com.dorteno.app.ui.payment

import app.result.ComponentResource
import app.result.SuccessState

object ChannelProductResultMapper : (List<SkuWrapper>) -> ComponentResource<*> {
    override fun invoke(it: List<SkuWrapper>): ComponentResource<*> {
        return ComponentResource(SuccessState, it)
    }
}
