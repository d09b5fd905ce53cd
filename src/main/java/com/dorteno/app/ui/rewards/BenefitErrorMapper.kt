/*
 * Turns any error from a benefit request into a Single that succeeds. The value is a
 * ComponentResource holding a ComponentError, built from the throwable's code and description,
 * with null data. MissionAction applies it with onErrorResumeNext, so the stream emits this value
 * instead of failing.
 */
package com.dorteno.app.ui.rewards

import app.result.ComponentError
import app.result.ComponentResource
import app.util.FunctionInvoker
import io.reactivex.Single
import io.reactivex.SingleSource

internal object BenefitErrorMapper : (Throwable) -> SingleSource<ComponentResource<*>> {
    override fun invoke(it: Throwable): SingleSource<ComponentResource<*>> {
        return Single.just<ComponentResource<*>>(
            ComponentResource(ComponentError(FunctionInvoker.requireErrorCode(it, "it", it), FunctionInvoker.errorDesc(it, "desc")), null)
        )
    }
}
