/*
 * Forwards each order-creation result, success or error, to the view model's createOrderResults
 * subject.
 */
package com.dorteno.app.ui.payment

import app.result.ComponentResource

class CreateOrderResultConsumer(
    private val viewModel: PaymentViewModel
) : (ComponentResource<*>) -> Unit {
    override fun invoke(result: ComponentResource<*>) {
        viewModel.createOrderResults.onNext(result)
    }
}
