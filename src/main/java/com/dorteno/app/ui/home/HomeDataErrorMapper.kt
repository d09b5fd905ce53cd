/*
 * Turns a failure from the home data stream into a resource that carries a ComponentError and no
 * data.
 */
package com.dorteno.app.ui.home

import common.FunctionInvoker
import app.model.StoreRecommend
import app.result.ComponentError
import app.result.ComponentResource

class HomeDataErrorMapper: Function1<Throwable, ComponentResource<List<@JvmSuppressWildcards StoreRecommend>>> {
    override fun invoke(it: Throwable): ComponentResource<List<StoreRecommend>> {
        // FunctionInvoker derives both the code and the description from the same throwable.
        val code = FunctionInvoker.getErrorCode(it, "it", it)
        val desc = FunctionInvoker.getErrorDesc(it, "desc")
        return ComponentResource<List<StoreRecommend>>(
            ComponentError(
                code,
                desc
            ),
            null
        )
    }
}
