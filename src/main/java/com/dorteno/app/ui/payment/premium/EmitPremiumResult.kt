/*
 * Forwards each premium list resource into the view model's subject, where the list fragment
 * observes it.
 */
package com.dorteno.app.ui.payment.premium

import app.result.ComponentResource

internal class EmitPremiumResult(private val viewModel: PremiumViewModel) :
    (ComponentResource<Any>) -> Unit {

    override fun invoke(resource: ComponentResource<Any>) {
        viewModel.subject.onNext(resource)
    }
}
