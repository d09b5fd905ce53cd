/*
 * Converts a failed requestBenefits call in FinishClaimFlow into a Single that succeeds. The value
 * is a ComponentError resource with null data. It runs after doOnError has already published the
 * error to shareSubject, so this value goes only to the caller.
 */
package com.dorteno.app.ui.rewards

import app.result.ComponentError
import app.result.ComponentResource
import app.util.FunctionInvoker
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ClaimErrorMapper : (Throwable) -> SingleSource<ComponentResource<*>> {
    override fun invoke(it: Throwable): SingleSource<ComponentResource<*>> {
        return Single.just<ComponentResource<*>>(
            ComponentResource(ComponentError(FunctionInvoker.requireErrorCode(it, "it", it), FunctionInvoker.errorDesc(it, "desc")), null)
        )
    }
}
