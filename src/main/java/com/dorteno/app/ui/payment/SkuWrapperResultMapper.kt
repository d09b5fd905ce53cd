/*
 * Wraps a list of SkuWrapper items in a success ComponentResource for the product stream.
 */
package com.dorteno.app.ui.payment

import app.result.ComponentResource
import app.result.SuccessState

object SkuWrapperResultMapper : (List<SkuWrapper>) -> ComponentResource<*> {
    override fun invoke(it: List<SkuWrapper>): ComponentResource<*> {
        return ComponentResource(SuccessState, it)
    }
}
