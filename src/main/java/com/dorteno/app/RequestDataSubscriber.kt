/*
 * Forwards received action data to the view model's subject as a PageDataEvent tagged with the
 * fixed page.
 */
package com.dorteno.app

import model.ActionDetail

class RequestDataSubscriber(
    private val viewModel: BaseFragmentViewModel,
    private val page: String
) : (Map<String, ActionDetail>) -> Unit {
    override fun invoke(data: Map<String, ActionDetail>) {
        viewModel.subject.onNext(PageDataEvent(page, data))
    }
}
