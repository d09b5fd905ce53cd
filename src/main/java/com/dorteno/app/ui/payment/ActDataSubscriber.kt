/*
 * Forwards each received ActData, unchanged, to the view model's actDataResults subject.
 */
package com.dorteno.app.ui.payment

import app.model.ActData

class ActDataSubscriber(private val viewModel: PaymentViewModel) :
    (ActData) -> Unit {
    override fun invoke(data: ActData) {
        viewModel.actDataResults.onNext(data)
    }
}
