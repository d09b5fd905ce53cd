/*
 * Wraps a newly created PaymentOrder in a success ComponentResource for the create-order stream.
 */
package com.dorteno.app.ui.payment

import app.model.PaymentOrder
import app.result.ComponentResource
import app.result.SuccessState

object CreateOrderResultMapper : (PaymentOrder) -> ComponentResource<*> {
    override fun invoke(it: PaymentOrder): ComponentResource<*> {
        return ComponentResource(SuccessState, it)
    }
}
