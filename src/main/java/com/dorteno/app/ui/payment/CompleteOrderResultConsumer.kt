/*
 * Forwards each order-completion result, success or error, to the view model's
 * completeOrderResults subject.
 */
package com.dorteno.app.ui.payment

import app.result.ComponentResource

class CompleteOrderResultConsumer(
    private val viewModel: PaymentViewModel
) : (ComponentResource<*>) -> Unit {
    override fun invoke(result: ComponentResource<*>) {
        viewModel.completeOrderResults.onNext(result)
    }
}
