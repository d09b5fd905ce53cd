/*
 * Replaces a failed product fetch with an error ComponentResource holding no list, so the stream
 * emits this value and completes instead of failing.
 */
package com.dorteno.app.ui.payment

import app.result.ComponentError
import app.result.ComponentResource
import util.FunctionInvoker

object ProductListErrorMapper : (Throwable) -> ComponentResource<List<SkuWrapper>> {
    override fun invoke(it: Throwable): ComponentResource<List<SkuWrapper>> {
        return ComponentResource(
            ComponentError(
                FunctionInvoker.checkedErrorCode(it, "it", it),
                FunctionInvoker.errorDesc(it, "desc")
            ),
            null
        )
    }
}
